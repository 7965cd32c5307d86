/*
 * Shows a star-rating dialog whose message and buttons change with the chosen rating, and forwards
 * each user action to an RRViewModel. onCreateView binds the views, builds the view model,
 * subscribes to its intent streams and may run a staged entrance animation. onSaveInstanceState
 * and onViewStateRestored carry button visibility, rating, message text and the animate flag
 * across recreation. A rating of three stars or fewer switches to the negative layout, and four or
 * more to the positive one. Each button click sends its command to the view model and then
 * dismisses the dialog.
 */
package com.jalrenia.fragments;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.jalrenia.fragments.bundle.RRDialogFragmentInstanceState;
import com.jalrenia.ui.views.FiveStarRatingView;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.listener.AnimatorListenerEnd;
import com.jalrenia.viewmodel.RRViewModel;
import com.jalrenia.youzhan.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RRDialogFragment extends RxDialogFragment implements FiveStarRatingView.OnStarValueChangeListener {

    /**
     * Tag under which the dialog is added to the fragment manager; showIfNotAdded looks it up so
     * that a second copy is not stacked.
     */
    public static final String TAG = RRDialogFragment.class.getSimpleName();

    /**
     * Created in initialize during each onCreateView, so a recreated dialog gets a new view model;
     * clicks, cancel and star changes all call into it.
     */
    RRViewModel viewModel;

    /**
     * Whether the entrance animation should run. It is read from the saved state in onCreateView
     * and cleared when the megaphone animation, the last one to end, finishes, so a recreation
     * after that point shows the dialog without replaying it.
     */
    private boolean shouldAnimate;
    private DeviceUtils deviceUtils;

    @SuppressWarnings("unused")
    @BindView(R.id.rr_text_view) protected TrivagoTextView mRRText;
    @SuppressWarnings("unused")
    @BindView(R.id.rr_five_star_rating_view) protected FiveStarRatingView mFiveStarRatingView;

    @SuppressWarnings("unused")
    @BindView(R.id.rr_scroll_dialog) protected ScrollView mScrollContent;
    @SuppressWarnings("unused")
    @BindView(R.id.rr_card_view) protected CardView mCardContent;
    @SuppressWarnings("unused")
    @BindView(R.id.rr_frame_layout) protected FrameLayout mFrameTitle;
    @SuppressWarnings("unused")
    @BindView(R.id.rr_megaphone_image_view) protected ImageView mImageMegaphone;

    /**
     * These five buttons are the ones whose visibility is saved and restored; showPositiveState
     * and showNegativeState switch between subsets of them.
     */
    @BindView(R.id.rr_skip_button) protected Button mSkipButton;
    @BindView(R.id.rr_write_message_button) protected Button mWriteMessageButton;
    @BindView(R.id.rr_review_button) protected Button mReviewButton;
    @BindView(R.id.rr_not_now_button) protected Button mNotNowButton;
    @BindView(R.id.rr_never_ask_again_button) protected Button mNeverAskAgainButton;

    public static RRDialogFragment newInstance() {
        return new RRDialogFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rr, container, false);
        // Fills the @BindView fields through the generated binding; initialize and the animation
        // read those fields, so binding must come first.
        ButterKnife.bind(this, view);

        // Must follow binding, since it attaches the star listener to the bound rating view.
        initialize();

        // savedInstanceState is null on a first show, so whether that show animates depends on
        // what fromBundle yields for a null bundle.
        RRDialogFragmentInstanceState instanceState = RRDialogFragmentInstanceState.fromBundle(savedInstanceState);
        shouldAnimate = instanceState.shouldAnimate;
        if (shouldAnimate) {
            startEntranceAnimation();
        }

        // Below API level 21 the card's corner radius is forced to zero, so it draws square
        // corners there.
        if (Build.VERSION.SDK_INT < 21) {
            mCardContent.setRadius(0);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Captures the current step so a recreated dialog shows the same one. For example, after
        // picking 4 stars the review, not-now and never-ask buttons are visible while skip and
        // write-message are gone; those five flags, the rating 4 and the message text are all
        // written.
        RRDialogFragmentInstanceState state = new RRDialogFragmentInstanceState();
        state.isSkipButtonVisible = mSkipButton.getVisibility() == View.VISIBLE;
        state.isWriteMessageButtonVisible = mWriteMessageButton.getVisibility() == View.VISIBLE;
        state.isReviewButtonVisible = mReviewButton.getVisibility() == View.VISIBLE;
        state.isNotNowButtonVisible = mNotNowButton.getVisibility() == View.VISIBLE;
        state.isNeverAskAgainButtonVisible = mNeverAskAgainButton.getVisibility() == View.VISIBLE;
        state.selectedStars = mFiveStarRatingView.getRating();
        state.ratingAnswerText = mRRText.getText().toString();
        state.shouldAnimate = shouldAnimate;
        state.writeToBundle(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Runs only on recreation; a first show keeps the button visibilities from the layout.
        if (savedInstanceState != null) {
            RRDialogFragmentInstanceState instanceState = RRDialogFragmentInstanceState.fromBundle(savedInstanceState);

            // Any button saved as not visible comes back as GONE, not INVISIBLE, matching what the
            // state methods use.
            mSkipButton.setVisibility(instanceState.isSkipButtonVisible ? View.VISIBLE : View.GONE);
            mWriteMessageButton.setVisibility(instanceState.isWriteMessageButtonVisible ? View.VISIBLE : View.GONE);
            mReviewButton.setVisibility(instanceState.isReviewButtonVisible ? View.VISIBLE : View.GONE);
            mNotNowButton.setVisibility(instanceState.isNotNowButtonVisible ? View.VISIBLE : View.GONE);
            mNeverAskAgainButton.setVisibility(instanceState.isNeverAskAgainButtonVisible ? View.VISIBLE : View.GONE);

            mRRText.setText(instanceState.ratingAnswerText);
            // -1 marks that no rating was saved, and the rating view then keeps its default.
            if (instanceState.selectedStars != -1) {
                mFiveStarRatingView.setRating(instanceState.selectedStars);
            }
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // A cancel comes from back or an outside touch, not from the buttons, which send their own
        // commands instead.
        viewModel.cancelCommand.call(null);

        super.onCancel(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: a fixed width from the dimension resource, a height that wraps
        // the content, and a transparent window background so only the card's own background
        // shows.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.rr_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * A fragment already registered under TAG is used in place of this instance, and show is
     * called only if that fragment is not added. Calling this twice while the dialog is visible
     * therefore shows it once.
     */
    public void showIfNotAdded(final FragmentActivity activity) {
        RRDialogFragment fragment = this;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        RRDialogFragment existingFragment = (RRDialogFragment) supportFragmentManager.findFragmentByTag(RRDialogFragment.TAG);
        if (existingFragment != null) {
            fragment = existingFragment;
        }

        if (!fragment.isAdded()) {
            fragment.show(supportFragmentManager, RRDialogFragment.TAG);
        }
    }

    private void initialize() {
        deviceUtils = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils();

        // Window features must be requested before the window gets its content, which is why this
        // runs from onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        viewModel = new RRViewModel(getContext());
        mFiveStarRatingView.setOnStarValueChangeListener(this);

        bindViewModel();
    }

    private void startEntranceAnimation() {
        // Staged timing: the card and title frame animate from 300 to 600 ms, the scroll content
        // starts fading in at 700 ms, and the megaphone rises and fades from 800 to 1500 ms.
        final DecelerateInterpolator interpolator = new DecelerateInterpolator(1.4f);

        // The card starts squashed to 40% height and fully transparent, then grows and fades in to
        // full size.
        mCardContent.setScaleY(0.4f);
        mCardContent.setAlpha(0.0f);
        mCardContent.animate()
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .setInterpolator(interpolator)
                    .setDuration(300)
                    .setStartDelay(300);

        // The title starts stretched to 140% height and settles back to normal.
        mFrameTitle.setScaleY(1.4f);
        mFrameTitle.animate()
                   .scaleY(1.0f)
                   .setDuration(300)
                   .setInterpolator(interpolator)
                   .setStartDelay(300);

        mScrollContent.setAlpha(0.0f);
        mScrollContent.animate()
                      .alpha(1.0f)
                      .setStartDelay(700);

        // The megaphone starts shifted down by the 8dp spacing, scaled through deviceUtils, and
        // slides back to zero offset.
        mImageMegaphone.setTranslationY(deviceUtils.scaleDimension(getResources().getDimension(R.dimen.spacing_8dp)));
        mImageMegaphone.setAlpha(0.0f);
        mImageMegaphone.animate()
                       .translationY(0)
                       .alpha(1.0f)
                       .setInterpolator(interpolator)
                       .setStartDelay(800)
                       .setDuration(700)
                       .setListener(new AnimatorListenerEnd() {
                           @Override
                           public void onAnimationEnd(final Animator animation) {
                               // Clearing the flag only here means a rotation during the animation
                               // saves true and replays it, while a later rotation saves false.
                               shouldAnimate = false;
                           }
                       });
    }

    private void bindViewModel() {
        // Only intents that some installed activity can handle are started
        Observable<Intent> writeMessageIntents = viewModel.writeMessageIntents();
        // bindToLifecycle ends the subscription at the lifecycle event matching where it was made,
        // here the view's destruction; observeOn moves delivery to the main thread before the
        // activity is started.
        writeMessageIntents.compose(bindToLifecycle())
                       .observeOn(AndroidSchedulers.mainThread())
                       .filter(intent -> intent.resolveActivity(getActivity().getPackageManager()) != null)
                       .subscribe(intent -> getActivity().startActivity(intent));

        // Same pipeline as above, applied to the review intents.
        Observable<Intent> reviewIntents = viewModel.reviewIntents();
        reviewIntents.compose(bindToLifecycle())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .filter(intent -> intent.resolveActivity(getActivity().getPackageManager()) != null)
                                  .subscribe(intent -> getActivity().startActivity(intent));
    }

    private void showPositiveState() {
        // The positive message joins two string resources with a single space.
        String text = getResources().getString(R.string.rr_positive) + " " + getResources().getString(R.string.rr_positive_android);
        mRRText.setText(text);

        // The positive state offers review, not-now and never-ask, and hides skip and
        // write-message.
        mSkipButton.setVisibility(View.GONE);
        mWriteMessageButton.setVisibility(View.GONE);
        mReviewButton.setVisibility(View.VISIBLE);
        mNotNowButton.setVisibility(View.VISIBLE);
        mNeverAskAgainButton.setVisibility(View.VISIBLE);
    }

    private void showNegativeState() {
        mRRText.setText(R.string.rr_negative);

        // The negative state offers write-message in place of review.
        mSkipButton.setVisibility(View.GONE);
        mReviewButton.setVisibility(View.GONE);
        mWriteMessageButton.setVisibility(View.VISIBLE);
        mNotNowButton.setVisibility(View.VISIBLE);
        mNeverAskAgainButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rr_skip_button)
    @SuppressWarnings("unused")
    public void onSkipClicked() {
        // The command is sent before dismiss, as in every button handler below.
        viewModel.skipCommand.call(null);
        dismiss();
    }

    @OnClick(R.id.rr_write_message_button)
    @SuppressWarnings("unused")
    public void onWriteMessageButtonClicked() {
        viewModel.writeMessageCommand.call(null);
        dismiss();
    }

    @OnClick(R.id.rr_review_button)
    @SuppressWarnings("unused")
    public void onReviewButtonClicked() {
        viewModel.reviewCommand.call(null);
        dismiss();
    }

    @OnClick(R.id.rr_not_now_button)
    @SuppressWarnings("unused")
    public void onNotNowButtonClicked() {
        viewModel.notNowCommand.call(null);
        dismiss();
    }

    @OnClick(R.id.rr_never_ask_again_button)
    @SuppressWarnings("unused")
    public void onNeverAskAgainButtonClicked() {
        viewModel.neverAskAgainCommand.call(null);
        dismiss();
    }

    @Override
    public void onStarValueChange(final int rating) {
        // The rating goes to the view model first, then the buttons change. For example, 3 stars
        // gives the negative state with write-message, and 4 stars gives the positive state with
        // review.
        viewModel.starRatingCommand.call(rating);

        if (rating <= 3) {
            showNegativeState();
        }
        else {
            showPositiveState();
        }
    }

}
