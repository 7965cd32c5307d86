/*
 * Assigns the gallery's pager and image counter views to the target in the constructor; unbind
 * nulls both fields and drops the target, so it can only succeed once.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.booking.rtlviewpager.RtlViewPager;
import com.jalrenia.youzhan.R;

public class HotelDetailsGalleryPagerLayout_ViewBinding<T extends HotelDetailsGalleryPagerLayout> implements Unbinder {
  protected T target;

  public HotelDetailsGalleryPagerLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view must be an RtlViewPager; a missing id or another type fails here with the quoted
    // field description.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.HotelDetailsGalleryViewPager, "field 'mViewPager'", RtlViewPager.class);
    target.mImageNumber = finder.findRequiredViewAsType(source, R.id.HotelDetailsImageNumbers, "field 'mImageNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mImageNumber = null;

    this.target = null;
  }
}
