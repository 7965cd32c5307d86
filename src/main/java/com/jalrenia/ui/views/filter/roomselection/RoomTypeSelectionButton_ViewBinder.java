/*
 * Creates the binding for a RoomTypeSelectionButton when ButterKnife binds it, and returns the
 * Unbinder that later releases it.
 */
package com.jalrenia.ui.views.filter.roomselection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomTypeSelectionButton_ViewBinder implements ViewBinder<RoomTypeSelectionButton> {
  @Override
  public Unbinder bind(Finder finder, RoomTypeSelectionButton target, Object source) {
    return new RoomTypeSelectionButton_ViewBinding<>(target, finder, source);
  }
}
