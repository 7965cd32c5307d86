/*
 * Connects the title row holder to its view lookup. bind creates a binding that fills the holder's
 * title field from the source view and returns it as the Unbinder that later clears it.
 */
package com.jalrenia.adapter.deal.delegates;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealTitleAdapterDelegate$DealTitleViewHolder_ViewBinder
implements ViewBinder<DealTitleAdapterDelegate.DealTitleViewHolder> {
	@Override
	public Unbinder bind(Finder finder, DealTitleAdapterDelegate.DealTitleViewHolder target,
			Object source) {
		return new DealTitleAdapterDelegate$DealTitleViewHolder_ViewBinding<>(target, finder, source);
	}
}
