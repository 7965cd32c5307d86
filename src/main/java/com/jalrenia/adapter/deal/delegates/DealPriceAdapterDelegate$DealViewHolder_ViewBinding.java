/*
 * Fills the deal row holder's four TextView fields by view id when constructed. It keeps the
 * holder so that unbind can null those fields again, and unbind may be called only once.
 */
package com.jalrenia.adapter.deal.delegates;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class DealPriceAdapterDelegate$DealViewHolder_ViewBinding<T extends DealPriceAdapterDelegate.DealViewHolder>
implements Unbinder {
	protected T target;

	public DealPriceAdapterDelegate$DealViewHolder_ViewBinding(T target, Finder finder,
			Object source) {
		this.target = target;

		// Each lookup is required, so a missing view or one of another type fails here. The quoted
		// field name identifies which field failed.
		target.partnerName = finder.findRequiredViewAsType(source, R.id.partnerNameTextView, "field 'partnerName'", TextView.class);
		target.dealType = finder.findRequiredViewAsType(source, R.id.dealTypeTextView, "field 'dealType'", TextView.class);
		target.dealDescription = finder.findRequiredViewAsType(source, R.id.dealDescriptionTextView, "field 'dealDescription'", TextView.class);
		target.price = finder.findRequiredViewAsType(source, R.id.detailPriceTextView, "field 'price'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already cleared and throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.partnerName = null;
		target.dealType = null;
		target.dealDescription = null;
		target.price = null;

		// Clearing the target marks this binding as spent.
		this.target = null;
	}
}
