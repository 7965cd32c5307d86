/*
 * Fills the four view fields of a NotificationElementAlternativeHotelViewHolder when constructed
 * and sets them to null in unbind. These fields are two TextViews, an ImageView close button and a
 * LinearLayout title container. target holds the holder until unbind, so the object can be unbound
 * only once.
 */
package com.jalrenia.adapter.regionsearch;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class RegionSearchListAdapter$NotificationElementAlternativeHotelViewHolder_ViewBinding<T extends RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each required lookup also checks the class, so changing a layout element's type, for example
     * the close button to something other than an ImageView, fails here at bind time.
     */
    public RegionSearchListAdapter$NotificationElementAlternativeHotelViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.title = finder.findRequiredViewAsType(source, R.id.alternativeHotelTitleTextView, "field 'title'", TextView.class);
        target.claim = finder.findRequiredViewAsType(source, R.id.alternativeHotelClaimTextView, "field 'claim'", TextView.class);
        target.closeButton = finder.findRequiredViewAsType(source, R.id.alternativeHotelCloseButton, "field 'closeButton'", ImageView.class);
        target.titleContainer = finder.findRequiredViewAsType(source, R.id.alternativeHotelTitleContainer, "field 'titleContainer'", LinearLayout.class);
    }

    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.title = null;
        target.claim = null;
        target.closeButton = null;
        target.titleContainer = null;
        this.target = null;
    }
}
