/*
 * Looks up the toolbar's star container and hotel name views in the constructor and stores them in
 * the target's fields; unbind nulls both fields and drops the target, so it can only succeed once.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelDetailFragmentToolbar_ViewBinding<T extends HotelDetailFragmentToolbar> implements Unbinder {
  protected T target;

  public HotelDetailFragmentToolbar_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the id in source and casts it, failing with the quoted field
    // description if the view is absent or of another type.
    target.mToolbarStarContainer = finder.findRequiredViewAsType(source, R.id.toolbarStarContainer, "field 'mToolbarStarContainer'", LinearLayout.class);
    target.mToolbarHotelName = finder.findRequiredViewAsType(source, R.id.toolbarHotelName, "field 'mToolbarHotelName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarStarContainer = null;
    target.mToolbarHotelName = null;

    this.target = null;
  }
}
