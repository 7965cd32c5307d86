/*
 * Header row of the ratings list, wrapping the shared TRiRatingsHeaderView and feeding it hotel
 * details.
 */
package com.jalrenia.adapter.ratings;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrenia.models.HotelDetails;
import com.jalrenia.ui.views.hoteldetails.TRiRatingsHeaderView;

public class TrivagoRatingIndexViewHolder extends RecyclerView.ViewHolder {

    public TrivagoRatingIndexViewHolder(TRiRatingsHeaderView itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Pushes the details and then their ratings into the view model inputs; details must be
     * non-null, since getRatings is called on it.
     */
    public void bindDetails(final HotelDetails details) {
        TRiRatingsHeaderView view = (TRiRatingsHeaderView) itemView;
        view.getViewModel().hotelDetailsInput.call(details);
        view.getViewModel().ratingsInput.call(details.getRatings());
    }
}
