/*
 * Assigns the sticky button's name, price and strike-through price views to the target in the
 * constructor; unbind nulls all three fields and drops the target, so it can only succeed once.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class StickyClickoutButton_ViewBinding<T extends StickyClickoutButton> implements Unbinder {
  protected T target;

  public StickyClickoutButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each of the three views must be a TrivagoTextView; a missing id or another type fails here
    // with the quoted field description.
    target.mOtaNameTextView = finder.findRequiredViewAsType(source, R.id.sticky_clickout_button_ota_name, "field 'mOtaNameTextView'", TrivagoTextView.class);
    target.mPriceTextView = finder.findRequiredViewAsType(source, R.id.sticky_clickout_button_deal_price, "field 'mPriceTextView'", TrivagoTextView.class);
    target.mStrikeThroughPrice = finder.findRequiredViewAsType(source, R.id.sticky_clickout_button_strike_through_price, "field 'mStrikeThroughPrice'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOtaNameTextView = null;
    target.mPriceTextView = null;
    target.mStrikeThroughPrice = null;

    this.target = null;
  }
}
