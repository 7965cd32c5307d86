/*
 * Assigns the six view fields of a HotelItemViewHolder by looking each id up in the source through
 * the Finder, and clears them again on unbind. Each lookup is required and checked against the
 * field's type, and the quoted string names the field in the message the Finder reports when a
 * view is missing or of another type. unbind works once: it nulls the fields and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.jalrenia.memberarea.hotellist;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelItemViewHolder_ViewBinding<T extends HotelItemViewHolder> implements Unbinder {
    protected T target;

    public HotelItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mContainer = finder.findRequiredViewAsType(source, R.id.hotel_list_card, "field 'mContainer'", CardView.class);
        target.mMainImage = finder.findRequiredViewAsType(source, R.id.hotel_list_card_hotel_container_view, "field 'mMainImage'", ImageView.class);
        target.mName = finder.findRequiredViewAsType(source, R.id.hotel_list_card_hotel_name_textview, "field 'mName'", TextView.class);
        target.mCity = finder.findRequiredViewAsType(source, R.id.hotel_list_card_hotel_city_textview, "field 'mCity'", TextView.class);
        target.mFavorite = finder.findRequiredViewAsType(source, R.id.hotel_list_card_hotel_favorite_imageview, "field 'mFavorite'", ImageView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.hotel_list_card_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing all use one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;
        target.mMainImage = null;
        target.mName = null;
        target.mCity = null;
        target.mFavorite = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
