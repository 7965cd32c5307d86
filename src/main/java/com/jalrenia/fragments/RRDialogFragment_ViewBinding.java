/*
 * Connects an RRDialogFragment's annotated fields and click handlers to the views in its inflated
 * layout. The constructor looks up each required view and assigns it to the target's field. For
 * the five buttons it also keeps the view and sets a click listener that calls the matching
 * handler. unbind reverses all of this by nulling every field and removing the listeners, and it
 * may run only once.
 */
package com.jalrenia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.FiveStarRatingView;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class RRDialogFragment_ViewBinding<T extends RRDialogFragment> implements Unbinder
{
    /**
     * The bound fragment; it is set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The button views are kept here so unbind can still remove their listeners after the target's
     * fields are cleared.
     */
    private View skipButtonView;
    private View writeMessageButtonView;
    private View reviewButtonView;
    private View notNowButtonView;
    private View neverAskAgainButtonView;

    public RRDialogFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch surfaces at bind time.
        target.mRRText = finder.findRequiredViewAsType(source, R.id.rr_text_view, "field 'mRRText'", TrivagoTextView.class);
        target.mFiveStarRatingView = finder.findRequiredViewAsType(source, R.id.rr_five_star_rating_view, "field 'mFiveStarRatingView'", FiveStarRatingView.class);

        // The description names both the field and the handler, since this one view serves both;
        // castView then checks the type on its own.
        View skipView = finder.findRequiredView(source, R.id.rr_skip_button, "field 'mSkipButton' and method 'onSkipClicked'");
        target.mSkipButton = finder.castView(skipView, R.id.rr_skip_button, "field 'mSkipButton'", Button.class);
        skipButtonView = skipView;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow a handled one too
        // quickly, so a fast double tap does not run a dismissing handler twice.
        skipView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSkipClicked();
            }
        });
        View writeMessageView = finder.findRequiredView(source, R.id.rr_write_message_button, "field 'mWriteMessageButton' and method 'onWriteMessageButtonClicked'");
        target.mWriteMessageButton = finder.castView(writeMessageView, R.id.rr_write_message_button, "field 'mWriteMessageButton'", Button.class);
        writeMessageButtonView = writeMessageView;
        writeMessageView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onWriteMessageButtonClicked();
            }
        });
        View reviewView = finder.findRequiredView(source, R.id.rr_review_button, "field 'mReviewButton' and method 'onReviewButtonClicked'");
        target.mReviewButton = finder.castView(reviewView, R.id.rr_review_button, "field 'mReviewButton'", Button.class);
        reviewButtonView = reviewView;
        reviewView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onReviewButtonClicked();
            }
        });
        View notNowView = finder.findRequiredView(source, R.id.rr_not_now_button, "field 'mNotNowButton' and method 'onNotNowButtonClicked'");
        target.mNotNowButton = finder.castView(notNowView, R.id.rr_not_now_button, "field 'mNotNowButton'", Button.class);
        notNowButtonView = notNowView;
        notNowView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onNotNowButtonClicked();
            }
        });
        View neverAskView = finder.findRequiredView(source, R.id.rr_never_ask_again_button, "field 'mNeverAskAgainButton' and method 'onNeverAskAgainButtonClicked'");
        target.mNeverAskAgainButton = finder.castView(neverAskView, R.id.rr_never_ask_again_button, "field 'mNeverAskAgainButton'", Button.class);
        neverAskAgainButtonView = neverAskView;
        neverAskView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onNeverAskAgainButtonClicked();
            }
        });
        // These views are used by the entrance animation and, for the card, the corner radius;
        // none of them gets a listener.
        target.mImageMegaphone = finder.findRequiredViewAsType(source, R.id.rr_megaphone_image_view, "field 'mImageMegaphone'", ImageView.class);
        target.mCardContent = finder.findRequiredViewAsType(source, R.id.rr_card_view, "field 'mCardContent'", CardView.class);
        target.mFrameTitle = finder.findRequiredViewAsType(source, R.id.rr_frame_layout, "field 'mFrameTitle'", FrameLayout.class);
        target.mScrollContent = finder.findRequiredViewAsType(source, R.id.rr_scroll_dialog, "field 'mScrollContent'", ScrollView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second call throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the fragment drop its view references once it is unbound.
        target.mRRText = null;
        target.mFiveStarRatingView = null;
        target.mSkipButton = null;
        target.mWriteMessageButton = null;
        target.mReviewButton = null;
        target.mNotNowButton = null;
        target.mNeverAskAgainButton = null;
        target.mImageMegaphone = null;
        target.mCardContent = null;
        target.mFrameTitle = null;
        target.mScrollContent = null;

        // Each listener is removed before its reference is dropped, so a retained view can no
        // longer call into the fragment.
        skipButtonView.setOnClickListener(null);
        skipButtonView = null;
        writeMessageButtonView.setOnClickListener(null);
        writeMessageButtonView = null;
        reviewButtonView.setOnClickListener(null);
        reviewButtonView = null;
        notNowButtonView.setOnClickListener(null);
        notNowButtonView = null;
        neverAskAgainButtonView.setOnClickListener(null);
        neverAskAgainButtonView = null;

        this.target = null;
    }
}
