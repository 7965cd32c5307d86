/*
 * Creates the binding for a MultiRoomSelectionContainer when ButterKnife binds it, and returns the
 * Unbinder that later releases its views.
 */
package com.jalrenia.ui.views.filter.roomselection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiRoomSelectionContainer_ViewBinder implements ViewBinder<MultiRoomSelectionContainer> {
  @Override
  public Unbinder bind(Finder finder, MultiRoomSelectionContainer target, Object source) {
    return new MultiRoomSelectionContainer_ViewBinding<>(target, finder, source);
  }
}
