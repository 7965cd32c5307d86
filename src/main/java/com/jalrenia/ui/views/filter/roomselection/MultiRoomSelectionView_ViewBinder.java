/*
 * Creates the binding for a MultiRoomSelectionView when ButterKnife binds it, and returns the
 * Unbinder for later cleanup.
 */
package com.jalrenia.ui.views.filter.roomselection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiRoomSelectionView_ViewBinder implements ViewBinder<MultiRoomSelectionView> {
  @Override
  public Unbinder bind(Finder finder, MultiRoomSelectionView target, Object source) {
    return new MultiRoomSelectionView_ViewBinding<>(target, finder, source);
  }
}
