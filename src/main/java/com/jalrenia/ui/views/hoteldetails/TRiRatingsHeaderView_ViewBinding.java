/*
 * Fills the header view's five bound fields with views found by id in the given source, cast to
 * each field's type; unbind clears them all and then the target, so each binding can be released
 * only once.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.CircleProgressView;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class TRiRatingsHeaderView_ViewBinding<T extends TRiRatingsHeaderView> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another type fails the constructor, with
     * the quoted field name in the error.
     */
    public TRiRatingsHeaderView_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.mCircleView = finder.findRequiredViewAsType(obj, R.id.circle_view, "field 'mCircleView'", CircleProgressView.class);
        t.mSubtitleView = finder.findRequiredViewAsType(obj, R.id.tri_subtitle, "field 'mSubtitleView'", TrivagoTextView.class);
        t.mOverallRatingsContainer = finder.findRequiredViewAsType(obj, R.id.overallRatingsContainer, "field 'mOverallRatingsContainer'", LinearLayout.class);
        t.mDetailRatingsContainerOdd = finder.findRequiredViewAsType(obj, R.id.detailsRatingsContainerOdd, "field 'mDetailRatingsContainerOdd'", LinearLayout.class);
        t.mDetailRatingsContainerEven = finder.findRequiredViewAsType(obj, R.id.detailsRatingsContainerEven, "field 'mDetailRatingsContainerEven'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCircleView = null;
        target.mSubtitleView = null;
        target.mOverallRatingsContainer = null;
        target.mDetailRatingsContainerOdd = null;
        target.mDetailRatingsContainerEven = null;

        this.target = null;
    }
}
