/*
 * Sets the mBestDealButtonText field of a HotelMapElementView to its TextView on construction, and
 * clears it again on unbind.
 */
package com.jalrenia.ui.views.hotelresults;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelMapElementView_ViewBinding<T extends HotelMapElementView> implements Unbinder {
  protected T target;

  public HotelMapElementView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view with this id makes binding fail, and the quoted field name is used in that
    // error.
    target.mBestDealButtonText = finder.findRequiredViewAsType(source, R.id.best_deal_button_text, "field 'mBestDealButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBestDealButtonText = null;

    this.target = null;
  }
}
