/*
 * Assigns the activity's container and toolbar views when constructed and sets both fields back to
 * null in unbind.
 */
package com.jalrenia.maps.singlehotelmap;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.hoteldetails.HotelDetailFragmentToolbar;
import com.jalrenia.youzhan.R;

public class SingleHotelMapActivity_ViewBinding<T extends SingleHotelMapActivity> implements Unbinder {
  protected T target;

  public SingleHotelMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a view absent from the source, or of another type, makes the finder
    // fail rather than leave the field null.
    target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", HotelDetailFragmentToolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mToolbar = null;

    this.target = null;
  }
}
