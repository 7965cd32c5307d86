/*
 * Creates an AdvancedFiltersFragment_ViewBinding for the given target and source, returning it as
 * the Unbinder that ButterKnife later calls to release the views.
 */
package com.jalrenia.fragments.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvancedFiltersFragment_ViewBinder implements ViewBinder<AdvancedFiltersFragment> {
  @Override
  public Unbinder bind(Finder finder, AdvancedFiltersFragment target, Object source) {
    return new AdvancedFiltersFragment_ViewBinding<>(target, finder, source);
  }
}
