/*
 * Binds the single rate-now TextView of a NotificationElementRatingViewHolder and clears it on
 * unbind. The target field is nulled last, which makes any later unbind call throw.
 */
package com.jalrenia.adapter.regionsearch;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class RegionSearchListAdapter$NotificationElementRatingViewHolder_ViewBinding<T extends RegionSearchListAdapter.NotificationElementRatingViewHolder> implements Unbinder {
    protected T target;

    public RegionSearchListAdapter$NotificationElementRatingViewHolder_ViewBinding(T target, Finder finder, Object source) {
        // This fails at bind time if the layout lacks buttonRateNow or that view is not a
        // TextView.
        this.target = target;
        target.buttonRateNow = finder.findRequiredViewAsType(source, R.id.buttonRateNow, "field 'buttonRateNow'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.buttonRateNow = null;
        this.target = null;
    }
}
