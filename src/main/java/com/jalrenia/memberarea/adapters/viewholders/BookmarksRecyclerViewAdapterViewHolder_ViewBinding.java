/*
 * Assigns the bookmark row holder's five view fields from the given source in the constructor and
 * clears them all again in unbind.
 */
package com.jalrenia.memberarea.adapters.viewholders;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;

public class BookmarksRecyclerViewAdapterViewHolder_ViewBinding<T extends BookmarksRecyclerViewAdapterViewHolder> implements Unbinder {
  protected T target;

  public BookmarksRecyclerViewAdapterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or has the
    // wrong view type, so the layout must contain all five views.
    target.mImage = finder.findRequiredViewAsType(source, R.id.boomarkImageView, "field 'mImage'", ImageView.class);
    target.mHotelName = finder.findRequiredViewAsType(source, R.id.bookmarkHotelName, "field 'mHotelName'", RobotoTextView.class);
    target.mCityName = finder.findRequiredViewAsType(source, R.id.bookmarkCityName, "field 'mCityName'", RobotoTextView.class);
    target.mOverflow = finder.findRequiredViewAsType(source, R.id.bookmarkOverflowImageView, "field 'mOverflow'", ImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.bookmarkOverflowProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mHotelName = null;
    target.mCityName = null;
    target.mOverflow = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
