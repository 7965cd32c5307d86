/*
 * Creates the binding for a SortingDialogFragment from the given finder and source; the returned
 * Unbinder later releases the bound views.
 */
package com.jalrenia.fragments.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortingDialogFragment_ViewBinder implements ViewBinder<SortingDialogFragment> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, final SortingDialogFragment target, Object source) {
    return new SortingDialogFragment_ViewBinding<>(target, finder, source);
  }
}
