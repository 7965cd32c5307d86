/*
 * Implements the ButterKnife ViewBinder contract for AdvancedFilterGroupItemView: each bind call
 * creates a new AdvancedFilterGroupItemView_ViewBinding and returns it as the Unbinder.
 */
package com.jalrenia.ui.views.filter.advanced;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvancedFilterGroupItemView_ViewBinder implements ViewBinder<AdvancedFilterGroupItemView> {
  @Override
  public Unbinder bind(Finder finder, AdvancedFilterGroupItemView target, Object source) {
    return new AdvancedFilterGroupItemView_ViewBinding<>(target, finder, source);
  }
}
