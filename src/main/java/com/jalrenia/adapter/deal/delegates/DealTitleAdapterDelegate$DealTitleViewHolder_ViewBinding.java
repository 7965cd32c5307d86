/*
 * Fills the title row holder's single TextView from the source view by id. On unbind it nulls that
 * field and forgets the holder, so a second unbind throws because the holder is already gone.
 */
package com.jalrenia.adapter.deal.delegates;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class DealTitleAdapterDelegate$DealTitleViewHolder_ViewBinding<T extends DealTitleAdapterDelegate.DealTitleViewHolder>
implements Unbinder {
	protected T target;

	public DealTitleAdapterDelegate$DealTitleViewHolder_ViewBinding(T target, Finder finder,
			Object source) {
		this.target = target;

		target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.tv_deal_title, "field 'mTitleTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTitleTextView = null;

		this.target = null;
	}
}
