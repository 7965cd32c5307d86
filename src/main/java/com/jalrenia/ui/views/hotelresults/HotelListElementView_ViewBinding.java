/*
 * Finds the hotel image container and the best-deal text in source by id, stores them in the
 * target's fields, and nulls both on unbind so the target no longer holds the views.
 */
package com.jalrenia.ui.views.hotelresults;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelListElementView_ViewBinding<T extends HotelListElementView> implements Unbinder {
  protected T target;

  public HotelListElementView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImageHotelContainer = finder.findRequiredViewAsType(source, R.id.image_hotel_container, "field 'mImageHotelContainer'", RelativeLayout.class);
    target.mBestDealButtonText = finder.findRequiredViewAsType(source, R.id.best_deal_button_text, "field 'mBestDealButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageHotelContainer = null;
    target.mBestDealButtonText = null;

    this.target = null;
  }
}
