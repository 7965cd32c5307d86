/*
 * Connects the deal row holder to its view lookup. bind creates a binding that fills the holder's
 * four text fields from the source view and returns it as the Unbinder that later clears them.
 */
package com.jalrenia.adapter.deal.delegates;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealPriceAdapterDelegate$DealViewHolder_ViewBinder
implements ViewBinder<DealPriceAdapterDelegate.DealViewHolder> {
	@Override
	public Unbinder bind(Finder finder, DealPriceAdapterDelegate.DealViewHolder target,
			Object source) {
		return new DealPriceAdapterDelegate$DealViewHolder_ViewBinding<>(target, finder, source);
	}
}
