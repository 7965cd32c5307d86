/*
 * Shows one partner's name, rating text and rating bar. Its data comes from a
 * TRiPartnerRatingsViewModel that the view creates for itself. On each attach it subscribes, on
 * the main thread, to the view model's name, text, colour and progress streams. RxLifecycle ties
 * each subscription to the view's attachment. The colour stream tints both the rating text and the
 * bar's progress drawable.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.viewmodel.hoteldetails.TRiPartnerRatingsViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * One partner's rating in the rating index header: the partner, a bar and the rating out of 100.
 */
public class TRiPartnerRatingsView extends LinearLayout {

    @BindView(R.id.detailsRatingsPartner)
    TrivagoTextView mDetailRatingsPartnerText;
    @BindView(R.id.detailsRatingsProgress)
    ProgressBar mProgressBar;
    @BindView(R.id.detailsRatingsRating)
    TrivagoTextView mDetailsRatingsRatingText;

    private final TRiPartnerRatingsViewModel viewModel;

    public TRiPartnerRatingsView(Context context) {
        this(context, null);
    }

    public TRiPartnerRatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.tri_partner_ratings_view, this);
        ButterKnife.bind(this);
        // Created after binding and kept for the view's life; the host reaches it through
        // getViewModel.
        viewModel = new TRiPartnerRatingsViewModel(context);
    }

    public TRiPartnerRatingsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewModel.partnerName().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(name -> mDetailRatingsPartnerText.setText(name));
        viewModel.ratingText().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(text -> mDetailsRatingsRatingText.setText(text));
        viewModel.ratingColor().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(color -> {
            mDetailsRatingsRatingText.setTextColor(color);
            // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the rating
            // colour.
            mProgressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        });
        // The bar is animated from where it is to the new value.
        viewModel.progress().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            // The animation starts from the bar's current progress, so a value that arrives
            // mid-animation continues from where the bar is. For example, a bar at 40 that gets 80
            // animates from 40 to 80 over 600 ms. The "progress" property name drives the bar's
            // setProgress.
            ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), progress);
            animator.setDuration(600L);
            animator.start();
        });
    }
}
