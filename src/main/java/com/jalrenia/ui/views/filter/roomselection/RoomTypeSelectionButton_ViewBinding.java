/*
 * Sets the roomTypeSelectionLabel field of a RoomTypeSelectionButton to the TextView with that id
 * on construction, and clears it again on unbind.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class RoomTypeSelectionButton_ViewBinding<T extends RoomTypeSelectionButton> implements Unbinder {
  protected T target;

  public RoomTypeSelectionButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view with this id makes binding fail, and the quoted field name is used in that
    // error.
    target.roomTypeSelectionLabel = finder.findRequiredViewAsType(source, R.id.roomTypeSelectionLabel, "field 'roomTypeSelectionLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomTypeSelectionLabel = null;

    this.target = null;
  }
}
