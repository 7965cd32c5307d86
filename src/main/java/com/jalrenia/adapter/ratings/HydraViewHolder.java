/*
 * Shows one Hydra review in a recycled row and loads its partner logo. bindReview fills the score
 * bar, score label, title, info and summary. It then looks through the Hydra configs for entries
 * with the review's partner id to set the logo text and, for truncated reviews, a tappable more
 * row. loadLogo separately fetches the matching config's logo with Glide and shows the logo
 * container only when an image arrives. Both methods first reset what they change, since a
 * recycled holder still shows its previous review.
 */
package com.jalrenia.adapter.ratings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrenia.models.Hydra;
import com.jalrenia.models.HydraConfig;
import com.jalrenia.models.HydraReview;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.HotelUtils;
import com.jalrenia.youzhan.R;

public class HydraViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.hydra_separator)
    protected View mSeparator;
    @BindView(R.id.hydra_headline)
    protected TrivagoTextView mHeadline;
    @BindView(R.id.hydra_review_logo_container)
    protected LinearLayout mLogoContainer;
    @BindView(R.id.hydra_review_item_progress)
    protected ProgressBar mProgressBar;
    @BindView(R.id.hydra_review_item_number)
    protected TrivagoTextView mRatingNumber;
    @BindView(R.id.hydra_review_logo_text)
    protected TrivagoTextView mLogoText;
    @BindView(R.id.hydra_review_logo_image)
    protected ImageView mLogoImage;
    @BindView(R.id.hydra_review_item_title)
    protected TrivagoTextView mTitle;
    @BindView(R.id.hydra_review_item_info)
    protected TrivagoTextView mInfo;
    @BindView(R.id.hydra_review_item_summary)
    protected TrivagoTextView mSummary;
    @BindView(R.id.hydra_review_item_more_container)
    protected LinearLayout mMoreContainer;

    public HydraViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindReview(final int position, final Hydra hydra,
                           final HydraAdapter.OnMoreButtonClickedListener listener) {
        // Adapter position 1 is the first review, since 0 is the header, so only that row shows
        // the separator and headline.
        if (position == 1) {
            mSeparator.setVisibility(View.VISIBLE);
            mHeadline.setVisibility(View.VISIBLE);
        } else {
            mSeparator.setVisibility(View.GONE);
            mHeadline.setVisibility(View.GONE);
        }

        // position - 1 must be a valid index into the review list, so position must be at least 1.
        final HydraReview hydraReview = hydra.getReviews().get(position - 1);
        final int ratingColor = HotelUtils.getRatingColor(itemView.getContext(), hydraReview.getOverallLiking());
        // Integer division scales the liking down by 100, e.g. 8750 gives progress 87 and the
        // label "87/100".
        mProgressBar.setProgress(hydraReview.getOverallLiking() / 100);
        setProgressColor(mProgressBar, ratingColor);
        mRatingNumber.setText(hydraReview.getOverallLiking() / 100 + "/100");
        mRatingNumber.setTextColor(ratingColor);

        // A null title shows a dash; info and summary are shown as given.
        mTitle.setText(hydraReview.getTitle() == null ? "-" : hydraReview.getTitle());
        mInfo.setText(hydraReview.getInfo());

        final String summary = hydraReview.getSummary();
        // A truncated summary gets an ellipsis character appended.
        mSummary.setText(hydraReview.isTruncated() ? summary + "\u2026" : summary);

        // Reset before the config search, so a review with no matching partner shows no more row
        // and no logo text.
        mMoreContainer.setVisibility(View.GONE);
        mMoreContainer.setOnClickListener(null);
        mLogoText.setText("");

        // Every config with the same partner id is applied in turn, so with duplicates the last
        // match decides both the more row and the logo text.
        for (final HydraConfig config : hydra.getConfigs()) {
            if (hydraReview.getPartnerId() == config.getPartnerId()) {

                // The more row shows only for a truncated review whose partner has deep links
                // enabled and a non-empty link.
                if (hydraReview.isTruncated() && config.isDeepLinkEnabled()
                        && !config.getDeepLink().isEmpty()) {
                    mMoreContainer.setVisibility(View.VISIBLE);
                    mMoreContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            listener.onMoreButtonClicked(config.getDeepLink(), config.getPartnerId());
                        }
                    });
                } else {
                    mMoreContainer.setVisibility(View.GONE);
                }
                mLogoText.setText(config.getLogoText());
            }
        }
    }

    /**
     * Hides the logo container and clears any earlier Glide request on the image, so a recycled
     * row never shows a previous partner's logo.
     */
    protected void loadLogo(final int position, final Hydra hydra) {
        final HydraReview hydraReview = hydra.getReviews().get(position - 1);
        mLogoContainer.setVisibility(View.GONE);
        Glide.clear(mLogoImage);
        for (final HydraConfig config : hydra.getConfigs()) {
            if (hydraReview.getPartnerId() == config.getPartnerId()) {

                // The container becomes visible only when a resource arrives; returning false from
                // both callbacks lets Glide carry on with its default handling into mLogoImage.
                Glide.with(this.itemView.getContext())
                        .load(config.getLogo())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(final Exception e,
                                               final String s,
                                               final Target<GlideDrawable> target,
                                               final boolean b) {
                                // The logo container keeps its visibility on failure
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final GlideDrawable resource,
                                               final String model,
                                               final Target<GlideDrawable> target,
                                               final boolean isFromMemoryCache,
                                               final boolean isFirstResource) {
                                mLogoContainer.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).into(mLogoImage);

            }
        }
    }

    /**
     * Requires the bar's progress drawable to be a LayerDrawable with a layer of id
     * android.R.id.progress, otherwise the cast or the null layer fails. That layer is tinted with
     * PorterDuff ADD mode.
     */
    private void setProgressColor(ProgressBar progressBar, int color) {
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable toTintDrawable = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        toTintDrawable.setColorFilter(color, PorterDuff.Mode.ADD);
    }
}
