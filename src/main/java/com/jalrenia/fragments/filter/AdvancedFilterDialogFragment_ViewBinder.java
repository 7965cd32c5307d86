/*
 * Creates the binding that fills the dialog fragment's view fields for ButterKnife and returns it
 * as the Unbinder that later clears them.
 */
package com.jalrenia.fragments.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvancedFilterDialogFragment_ViewBinder implements ViewBinder<AdvancedFilterDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, AdvancedFilterDialogFragment target, Object source) {
    return new AdvancedFilterDialogFragment_ViewBinding<>(target, finder, source);
  }
}
