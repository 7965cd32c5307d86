/*
 * Renders one bookmarked hotel as a card in a recycler list and reports taps to a
 * HotelItemActionListener. The constructor binds the card views once and installs click handlers
 * that read the bookmark field when clicked, so they act on whatever bookmark the latest bind call
 * stored. bind fills name, city and star rating, picks the list image URL and loads it with Glide,
 * hiding the progress bar when the load ends either way. Tapping the heart plays a heart-break
 * animation and fades the card on Lollipop and later before reporting the removal, and reports it
 * at once on older versions.
 */
package com.jalrenia.memberarea.hotellist;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.Hotel;
import com.jalrenia.models.HotelListItemImage;
import com.jalrenia.ui.views.StarView;
import com.jalrenia.util.ListRecyclerViewAdapterViewHolder;
import com.jalrenia.youzhan.R;

import java.util.List;

class HotelItemViewHolder extends ListRecyclerViewAdapterViewHolder<Bookmark> {

    @BindView(R.id.hotel_list_card) protected CardView mContainer;
    @BindView(R.id.hotel_list_card_hotel_container_view) protected ImageView mMainImage;
    @BindView(R.id.hotel_list_card_hotel_name_textview) protected TextView mName;
    @BindView(R.id.hotel_list_card_hotel_city_textview) protected TextView mCity;
    @BindView(R.id.hotel_list_card_hotel_favorite_imageview) protected ImageView mFavorite;
    @BindView(R.id.hotel_list_card_progress_bar) protected ProgressBar mProgressBar;

    /**
     * Context used for Glide requests and drawable lookups; StarView instead receives the parent's
     * context.
     */
    final Context context;
    final HotelItemActionListener actionListener;
    private final StarView starView;
    /**
     * Last bookmark passed to bind, null before the first bind; the click lambdas read this field
     * at click time rather than capturing a value, so a recycled holder reports its current
     * bookmark.
     */
    Bookmark bookmark;

    HotelItemViewHolder(final ViewGroup parent, final int layoutId,
                        final HotelItemActionListener actionListener,
                        final Context context) {
        super(parent, layoutId);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.actionListener = actionListener;
        // StarView draws the rating inside this card's itemView, so it must be created after the
        // view exists and before bind calls setRating.
        this.starView = new StarView(this.itemView, parent.getContext());
        starView.setStarColor(R.color.trv_white);
        mContainer.setOnClickListener(view -> actionListener.onHotelClicked(bookmark));
        mMainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mFavorite.setOnClickListener(view -> {
            // AnimatedVectorDrawable exists only from API 21, so older devices take the plain path
            // without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final AnimatedVectorDrawable avd =
                        (AnimatedVectorDrawable) context.getDrawable(R.drawable.avd_heart_break);
                mFavorite.setImageDrawable(avd);
                // Disabling the heart keeps a second tap from starting another animation and a
                // second removal report while this one runs.
                mFavorite.setEnabled(false);
                avd.start();
                // The card fade starts 200 ms after the heart animation, and the removal below
                // fires 300 ms after that.
                mContainer.animate().alpha(0f).setStartDelay(200);
                // After 500 ms the removal is reported, then icon, enabled state and full opacity
                // are restored so the view looks normal when the recycler reuses it.
                mFavorite.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getAdapterPosition is read when the delayed task runs, not at tap time.
                        actionListener.onFavoriteRemove(bookmark, getAdapterPosition());
                        mFavorite.setImageResource(R.drawable.ic_like_active);
                        mFavorite.setEnabled(true);
                        mContainer.animate().alpha(1f);
                    }
                }, 500);
            } else {
                actionListener.onFavoriteRemove(bookmark, getAdapterPosition());
                mFavorite.setImageResource(R.drawable.ic_like_active);
            }
        });
    }

    public void bind(final Bookmark bookmark) {
        this.bookmark = bookmark;
        final Hotel hotel = bookmark.hotel;
        // With no hotel the views keep whatever a previous bookmark put there, since nothing is
        // cleared before this return.
        if (hotel == null) {
            return;
        }
        mName.setText(hotel.name);
        mCity.setText(hotel.city);
        starView.setRating(hotel.category);
        // Null when no image of the list size exists; Glide then gets a null model.
        final String imageUrl = findListImageUrl(hotel.imageList);
        // Scale type and background are reset because the failure path below changes both, and a
        // recycled holder may still carry them.
        mMainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mMainImage.setBackgroundResource(0);

        Glide.with(context).load(imageUrl)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_no_images))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(final Exception e, final String model,
                                     final Target<GlideDrawable> target,
                                     final boolean isFirstResource) {
                        // On failure the placeholder is centred rather than cropped over a solid
                        // colour background.
                        mMainImage.setScaleType(ImageView.ScaleType.CENTER);
                        mMainImage.setBackgroundColor(ContextCompat.getColor(
                                context, R.color.trv_juri));
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still apply its normal handling to the target
                        // instead of treating the event as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GlideDrawable resource,
                                     final String model,
                                     final Target<GlideDrawable> target,
                                     final boolean isFromMemoryCache,
                                     final boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mMainImage);
    }

    // Returns the URL of the first image in the "ls" size, or null if there is none.
    private String findListImageUrl(final List<HotelListItemImage> images) {
        for (HotelListItemImage image : images) {
            // The match is exact and case sensitive, and the first matching entry wins even if
            // later ones also match.
            if (image.getSize().equals("ls")) {
                return image.getUrl();
            }
        }
        return null;
    }

    //Listener
    interface HotelItemActionListener {
        void onHotelClicked(Bookmark bookmark);

        /**
         * position is the adapter position at the time of removal, so the receiver can reinsert
         * the bookmark there.
         */
        void onFavoriteRemove(Bookmark bookmark, int position);
    }
}
