/*
 * Creates the binding that fills the age text and the plus and minus buttons of a
 * MultiRoomSelectionAgeDialogRow when ButterKnife binds it.
 */
package com.jalrenia.ui.views.filter.roomselection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiRoomSelectionAgeDialogRow_ViewBinder implements ViewBinder<MultiRoomSelectionAgeDialogRow> {
  @Override
  public Unbinder bind(Finder finder, MultiRoomSelectionAgeDialogRow target, Object source) {
    return new MultiRoomSelectionAgeDialogRow_ViewBinding<>(target, finder, source);
  }
}
