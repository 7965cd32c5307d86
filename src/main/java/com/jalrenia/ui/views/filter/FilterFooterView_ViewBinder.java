/*
 * Implements the ButterKnife ViewBinder contract for FilterFooterView: each bind call creates a
 * new FilterFooterView_ViewBinding and returns it as the Unbinder.
 */
package com.jalrenia.ui.views.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterFooterView_ViewBinder implements ViewBinder<FilterFooterView> {
  @Override
  public Unbinder bind(Finder finder, FilterFooterView target, Object source) {
    return new FilterFooterView_ViewBinding<>(target, finder, source);
  }
}
