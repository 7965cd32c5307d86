/*
 * Shows a header row followed by one row per Hydra review. Position 0 is the header, backed by one
 * lazily created TRiRatingsHeaderView and bound with the hotel details. Positions from 1 on are
 * review rows: the holder maps position p to review p - 1 and then loads that review's partner
 * logo. Nothing is shown until setHotelDetails supplies details. setHydra and setHotelDetails each
 * redraw the whole list.
 */
package com.jalrenia.adapter.ratings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.Hydra;
import com.jalrenia.ui.views.hoteldetails.TRiRatingsHeaderView;
import com.jalrenia.youzhan.R;

public class HydraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type for the header row; every other position uses type 1, the review layout.
     */
    private static final int TYPE_INDEX = 0;

    private Hydra hydra;
    private final Context context;
    private HotelDetails hotelDetails;
    /**
     * Created on first request and then reused, so every header holder and caller of
     * getRatingsHeaderView gets the same view.
     */
    private TRiRatingsHeaderView ratingsHeaderView;
    /**
     * Passed to each review holder; called when the more row of a truncated review is tapped.
     */
    private final OnMoreButtonClickedListener moreButtonListener;

    public HydraAdapter(final Context context, final Hydra hydra,
                        final OnMoreButtonClickedListener listener) {
        this.hydra = hydra;
        this.context = context;
        this.moreButtonListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_INDEX:
                viewHolder = new TrivagoRatingIndexViewHolder(getRatingsHeaderView());
                break;
            default:
                final View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.hydra_review_item, parent, false);
                viewHolder = new HydraViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses getItemViewType, so each cast matches the holder type onCreateViewHolder
        // built for that same view type.
        switch (this.getItemViewType(position)) {
            case TYPE_INDEX:
                bindRatingIndexViewHolder((TrivagoRatingIndexViewHolder) holder);
                break;
            default:
                bindHydraViewHolder((HydraViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;

        if (hotelDetails != null) {
            // The header row at position 0 counts whether or not the rating text is empty, since
            // the reviews start at position 1. Example: 3 reviews give a count of 4.
            size = 1;
            if (this.hydra != null && this.hydra.getReviews() != null) {
                size = size + this.hydra.getReviews().size();
            }
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the index type.
        return position == 0 ? TYPE_INDEX : 1;
    }

    /**
     * Until this is set the list stays empty, even if reviews are already present; passing null
     * empties it again.
     */
    public void setHotelDetails(final HotelDetails hotelDetails) {
        this.hotelDetails = hotelDetails;
        notifyDataSetChanged();
    }

    /**
     * A null hydra or a null review list leaves only the header row, once details are set.
     */
    public void setHydra(final Hydra hydra) {
        this.hydra = hydra;
        notifyDataSetChanged();
    }

    public TRiRatingsHeaderView getRatingsHeaderView() {
        if (ratingsHeaderView == null) {
            ratingsHeaderView = new TRiRatingsHeaderView(context);
        }
        return ratingsHeaderView;
    }

    /**
     * Only reached when hotelDetails is non-null, since getItemCount is 0 otherwise.
     */
    private void bindRatingIndexViewHolder(TrivagoRatingIndexViewHolder holder) {
        holder.bindDetails(this.hotelDetails);
    }

    /**
     * Position stays the adapter position, counting the header, and the holder subtracts one, e.g.
     * position 1 shows review 0.
     */
    private void bindHydraViewHolder(HydraViewHolder holder, int position) {
        holder.bindReview(position, this.hydra, this.moreButtonListener);
        holder.loadLogo(position, this.hydra);
    }

    /**
     * Receives the deep link and partner id of the config that matched the tapped review.
     */
    public interface OnMoreButtonClickedListener {
        void onMoreButtonClicked(String deeplink, int partnerId);
    }
}
