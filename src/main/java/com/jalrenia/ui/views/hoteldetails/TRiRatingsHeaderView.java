/*
 * Shows a rating header: a circular progress indicator whose value animates in, a subtitle, and
 * one child view per partner rating, split across two columns. All content comes from
 * TRiHeaderViewModel streams; the constructor inflates, binds and starts the progress stream,
 * while onAttachedToWindow subscribes the remaining streams for as long as the view is attached.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.models.interfaces.IRating;
import com.jalrenia.ui.views.CircleProgressView;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.viewmodel.hoteldetails.TRiHeaderViewModel;
import com.jalrenia.youzhan.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class TRiRatingsHeaderView extends LinearLayout {
    private DeviceUtils deviceUtils;
    @BindView(R.id.circle_view)
    protected CircleProgressView mCircleView;
    @BindView(R.id.detailsRatingsContainerEven)
    protected LinearLayout mDetailRatingsContainerEven;
    @BindView(R.id.detailsRatingsContainerOdd)
    protected LinearLayout mDetailRatingsContainerOdd;
    @BindView(R.id.overallRatingsContainer)
    protected LinearLayout mOverallRatingsContainer;
    @BindView(R.id.tri_subtitle)
    protected TrivagoTextView mSubtitleView;
    private final TRiHeaderViewModel viewModel;

    public TRiRatingsHeaderView(Context context) {
        this(context, null);
    }

    public TRiRatingsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: inflate must run before ButterKnife.bind so the ids exist, bind before
     * mCircleView is touched, and initDependencies before deviceUtils is read.
     */
    public TRiRatingsHeaderView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewModel = new TRiHeaderViewModel(context);
        inflate(getContext(), R.layout.tri_ratings_view, this);
        ButterKnife.bind(this);
        initDependencies();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // A negative extra spacing pulls the lines of the circle's text closer together.
        this.mCircleView.getTextView().setLineSpacing(-getResources().getDimension(R.dimen.spacing_4dp), 1.0f);
        setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
        // Landscape lays the header out horizontally (0) with the overall block stacked vertically
        // (1); portrait swaps both.
        if (this.deviceUtils.isLandscape()) {
            setOrientation(0);
            this.mOverallRatingsContainer.setOrientation(1);
        } else {
            setOrientation(1);
            this.mOverallRatingsContainer.setOrientation(0);
        }
        // Animates the circle from 0 up to the received progress value
        this.viewModel.progress().distinctUntilChanged().compose(RxViewModel.bindToLifecycle(this.viewModel)).observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> {
            ObjectAnimator animator = this.mCircleView.createProgressAnimator();
            // Each distinct value restarts from 0, so a change from 60 to 80 animates 0 to 80
            // rather than 60 to 80, after the 400 ms delay.
            animator.setIntValues(0, progress);
            animator.setStartDelay(400L);
            animator.start();
        });
    }

    public TRiHeaderViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These subscriptions are bound to the view with RxLifecycle, so they end on detach and
        // are made again on each attach.
        this.viewModel.ratingText().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(text -> this.mCircleView.getTextView().setText(text));
        this.viewModel.accentColor().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(color -> this.mCircleView.setAccentColor(color));
        this.viewModel.subtitle().compose(RxLifecycle.bindView(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(subtitle -> this.mSubtitleView.setText(subtitle));
        // distinctUntilChanged skips a list equal to the previous one; addPartnerRatings also
        // guards against adding rows twice.
        this.viewModel.partnerRatings().compose(RxLifecycle.bindView(this)).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(this::addPartnerRatings);
    }

    private void initDependencies() {
        this.deviceUtils = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils();
    }

    /**
     * Adds children only while the even column is empty, so a later emission, for example after a
     * re-attach, leaves existing rows alone; null is ignored, and an empty list adds nothing, so a
     * later list can still fill the columns.
     */
    final void addPartnerRatings(List<IRating> ratings) {
        if (ratings != null && this.mDetailRatingsContainerEven.getChildCount() == 0) {
            for (int index = 0; index < ratings.size(); index++) {
                TRiPartnerRatingsView tRiPartnerRatingsView = new TRiPartnerRatingsView(getContext());
                tRiPartnerRatingsView.getViewModel().rating.onNext(ratings.get(index));
                // Once deactivateEvents emits, this subscription ends and the take(1) below
                // forwards false, after which the child's active flag gets no further values.
                getViewModel().activateEvents().takeUntil(getViewModel().deactivateEvents()).subscribe(ignored -> tRiPartnerRatingsView.getViewModel().active.onNext(Boolean.valueOf(true)));
                getViewModel().deactivateEvents().take(1).subscribe(ignored -> tRiPartnerRatingsView.getViewModel().active.onNext(Boolean.valueOf(false)));
                // Even indexes go to the even column and odd ones to the odd column: for 3
                // ratings, indexes 0 and 2 go to the even column and index 1 to the odd one.
                if (index % 2 == 0) {
                    this.mDetailRatingsContainerEven.addView(tRiPartnerRatingsView);
                } else {
                    this.mDetailRatingsContainerOdd.addView(tRiPartnerRatingsView);
                }
            }
            // With one rating, an empty View is added so the odd column is not left without
            // children.
            if (ratings.size() == 1) {
                this.mDetailRatingsContainerOdd.addView(new View(getContext()));
            }
        }
    }
}
