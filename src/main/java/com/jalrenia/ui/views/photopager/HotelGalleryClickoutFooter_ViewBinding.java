/*
 * Finds the footer's four child views in the given source and assigns them straight to the
 * target's fields, matching the ids used by the @BindView annotations. The required lookups fail
 * if a view is missing or has the wrong type. unbind sets the same fields back to null.
 */
package com.jalrenia.ui.views.photopager;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelGalleryClickoutFooter_ViewBinding<T extends HotelGalleryClickoutFooter>
    implements Unbinder {
  protected T target;

  public HotelGalleryClickoutFooter_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mPartnerNameTextView = finder.findRequiredViewAsType(source, R.id.partner_name, "field 'mPartnerNameTextView'", TextView.class);
    target.mPriceBig = finder.findRequiredViewAsType(source, R.id.price_big, "field 'mPriceBig'", TextView.class);
    target.mPriceSmall = finder.findRequiredViewAsType(source, R.id.price_small, "field 'mPriceSmall'", TextView.class);
    target.mBestDealButton = finder.findRequiredView(source, R.id.best_deal_button, "field 'mBestDealButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once: the first call clears target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPartnerNameTextView = null;
    target.mPriceBig = null;
    target.mPriceSmall = null;
    target.mBestDealButton = null;

    this.target = null;
  }
}
