/*
 * Implements the ButterKnife ViewBinder contract for FilterSeekbarGroup: each bind call creates a
 * new FilterSeekbarGroup_ViewBinding and returns it as the Unbinder.
 */
package com.jalrenia.ui.views.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterSeekbarGroup_ViewBinder implements ViewBinder<FilterSeekbarGroup> {
  @Override
  public Unbinder bind(Finder finder, FilterSeekbarGroup target, Object source) {
    return new FilterSeekbarGroup_ViewBinding<>(target, finder, source);
  }
}
