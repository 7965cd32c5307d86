/*
 * Finds the close image and the message text in the given source by id and writes them into the
 * target view's fields. On unbind it clears both fields and drops its own target reference.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class MultiRoomMessageView_ViewBinding<T extends MultiRoomMessageView> implements Unbinder {
  protected T target;

  public MultiRoomMessageView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMultiRoomMessageClose = finder.findRequiredViewAsType(source, R.id.multiRoomMessageClose, "field 'mMultiRoomMessageClose'", ImageView.class);
    target.mMultiRoomMessageText = finder.findRequiredViewAsType(source, R.id.multiRoomMessageText, "field 'mMultiRoomMessageText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultiRoomMessageClose = null;
    target.mMultiRoomMessageText = null;

    this.target = null;
  }
}
