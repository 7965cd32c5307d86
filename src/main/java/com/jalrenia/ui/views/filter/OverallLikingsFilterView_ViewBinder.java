/*
 * Implements the ButterKnife ViewBinder contract for OverallLikingsFilterView: each bind call
 * creates a new OverallLikingsFilterView_ViewBinding, without a type argument, and returns it as
 * the Unbinder.
 */
package com.jalrenia.ui.views.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OverallLikingsFilterView_ViewBinder implements ViewBinder<OverallLikingsFilterView> {
  @Override
  public Unbinder bind(Finder finder, OverallLikingsFilterView target, Object source) {
    return new OverallLikingsFilterView_ViewBinding(target, finder, source);
  }
}
