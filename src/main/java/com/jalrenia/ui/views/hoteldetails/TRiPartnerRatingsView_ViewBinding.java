/*
 * Looks up three child views by id in the given source and stores them in the target's fields,
 * then clears those fields and drops the target on unbind, so each binding can be released only
 * once.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class TRiPartnerRatingsView_ViewBinding<T extends TRiPartnerRatingsView> implements Unbinder {
    protected T target;

    /**
     * The quoted field names only label the error raised when an id is missing or the view has
     * another type.
     */
    public TRiPartnerRatingsView_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.mDetailRatingsPartnerText = finder.findRequiredViewAsType(obj, R.id.detailsRatingsPartner, "field 'mDetailRatingsPartnerText'", TrivagoTextView.class);
        t.mProgressBar = finder.findRequiredViewAsType(obj, R.id.detailsRatingsProgress, "field 'mProgressBar'", ProgressBar.class);
        t.mDetailsRatingsRatingText = finder.findRequiredViewAsType(obj, R.id.detailsRatingsRating, "field 'mDetailsRatingsRatingText'", TrivagoTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDetailRatingsPartnerText = null;
        target.mProgressBar = null;
        target.mDetailsRatingsRatingText = null;

        this.target = null;
    }
}
