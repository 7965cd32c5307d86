/*
 * Sets the multiRoomLayout field of a MultiRoomSelectionContainer to the LinearLayout with that id
 * on construction, and clears it again on unbind.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class MultiRoomSelectionContainer_ViewBinding<T extends MultiRoomSelectionContainer> implements Unbinder {
  protected T target;

  public MultiRoomSelectionContainer_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists, and the quoted field name is
    // used in that error.
    target.mMultiRoomLayout = finder.findRequiredViewAsType(source, R.id.multiRoomLayout, "field 'mMultiRoomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultiRoomLayout = null;

    this.target = null;
  }
}
