/*
 * Implements the ButterKnife ViewBinder contract for SortingBarView: each bind call returns a new
 * SortingBarView_ViewBinding as the Unbinder.
 */
package com.jalrenia.ui.views.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortingBarView_ViewBinder implements ViewBinder<SortingBarView> {
  @Override
  public Unbinder bind(Finder finder, SortingBarView target, Object source) {
    return new SortingBarView_ViewBinding<>(target, finder, source);
  }
}
