/*
 * Assigns the date header holder's two text views from the source when constructed and sets them
 * back to null in unbind.
 */
package com.jalrenia.memberarea.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;

public class BookmarksRecyclerViewDateViewHolder_ViewBinding<T extends BookmarksRecyclerViewDateViewHolder> implements Unbinder {
  protected T target;

  public BookmarksRecyclerViewDateViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or not a TextView, naming the field in the message.
    target.mDayTextView = finder.findRequiredViewAsType(source, R.id.dayTextView, "field 'mDayTextView'", TextView.class);
    target.mDateTextView = finder.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDayTextView = null;
    target.mDateTextView = null;

    this.target = null;
  }
}
