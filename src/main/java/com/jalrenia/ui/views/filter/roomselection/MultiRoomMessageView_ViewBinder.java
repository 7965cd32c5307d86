/*
 * Creates the binding that fills a MultiRoomMessageView's views; ButterKnife calls bind and keeps
 * the returned Unbinder for later clearing.
 */
package com.jalrenia.ui.views.filter.roomselection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiRoomMessageView_ViewBinder implements ViewBinder<MultiRoomMessageView> {
  @Override
  public Unbinder bind(Finder finder, MultiRoomMessageView target, Object source) {
    return new MultiRoomMessageView_ViewBinding<>(target, finder, source);
  }
}
