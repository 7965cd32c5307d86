/*
 * Placeholder for the hotel result list while results load. On start it hides every dummy child,
 * then reveals them one at a time with a fade and slide-in, each reveal's end starting the next.
 * After the last visible child it fades all out, waits a second and repeats. On stop it slides the
 * container up by the loading text's height, then fades the whole view out and ends GONE. The
 * loading flag is saved with the view state, and on restore it decides between resuming and
 * hiding.
 */
package com.jalrenia.ui.views.hotelresults;

import android.animation.Animator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.youzhan.R;

import icepick.Icepick;
import icepick.State;

/**
 * Dummy view that serves as a loading substitute of the list on the hotel result screen.
 */
public class HotelListDummyV2View extends FrameLayout implements Animator.AnimatorListener, Animation.AnimationListener {

    @BindView(R.id.dummyV2LoadingTextView)
    protected TextView mLoadingText;

    @BindView(R.id.dummyV2container)
    protected LinearLayout mContainer;

    /**
     * Kept as a field so onAnimationEnd can tell the slide from the fade by equality; a new one is
     * made on each stop.
     */
    TranslateAnimation slideAnimation;

    private AlphaAnimation fadeAnimation;

    /**
     * Index of the next child to reveal; reset to 0 on each start and after each full cycle.
     */
    private int nextChildIndex = 0;

    /**
     * Cap on how many children are revealed per cycle, set once in initViews.
     */
    private int visibleChildCount;

    @State
    boolean mShouldAnimateChildren = false;

    public HotelListDummyV2View(Context context) {
        this(context, null);
    }

    public HotelListDummyV2View(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HotelListDummyV2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Calling again while loading restarts the reveal from the first child.
     */
    public void startLoading() {
        startChildAnimations();
    }

    /**
     * Does nothing unless loading is running; otherwise animates out and ends with the view GONE.
     */
    public void stopLoading() {
        stopChildAnimations();
    }

    private void initViews () {
        // Inflating and binding must come first, since every animation step uses mLoadingText and
        // mContainer.
        inflate(getContext(), R.layout.dummyv2cont, this);
        ButterKnife.bind(this, this);

        // Places the view below the deal pane plus the toggle margin; with the concept-search test
        // enabled its own pane height replaces the default.
        float dealPaneHeight = getResources().getDimension(R.dimen.dealform_pane_height);
        ABCTestingPreferences abcTestingPreferences = new ABCTestingPreferences(getContext());
        if(abcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH)){
            dealPaneHeight = getResources().getDimension(R.dimen.cs_dealform_pane_height);
        }
        float NPSToggleHeight = getResources().getDimension(R.dimen.nps_toggle_margin);
        setY(dealPaneHeight + NPSToggleHeight);

        // Fades from opaque to transparent over 400 ms; its end sets the whole view GONE.
        fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(400);
        fadeAnimation.setAnimationListener(this);

        // number of dummy items that fit on the screen, plus one partially visible item
        visibleChildCount = new DeviceUtils(getContext()).getScreenHeight() / ((int) getResources().getDimension(R.dimen.item_element_dummy_height));
        visibleChildCount++;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The flag is restored by the helper before the check below reads it.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));

        if (mShouldAnimateChildren) {
            startChildAnimations();
        } else {
            setVisibility(View.GONE);
        }
    }

    private void startChildAnimations() {
        mContainer.setVisibility(View.VISIBLE);
        mLoadingText.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);

        // Drops any slide or fade still on the container, the text or the children from an earlier
        // stop.
        clearAnimations();

        for (int i = 0; i < mContainer.getChildCount(); i++) {

            View child = mContainer.getChildAt(i);
            child.setVisibility(GONE);
            child.setAlpha(0.0f);
            // Children start hidden, transparent and shifted up by the sliding distance, so each
            // reveal moves one down into place.
            child.setTranslationY(-getResources().getDimension(R.dimen.item_element_dummy_sliding_distance));
        }

        // Set before the first reveal so the end callbacks keep the chain going.
        mShouldAnimateChildren = true;
        nextChildIndex = 0;
        animateNextChild();
    }

    void animateNextChild() {

        // At most min(child count, visibleChildCount) children are revealed; with 12 children and
        // a cap of 10, indices 0 to 9 animate and the rest stay GONE.
        if (nextChildIndex < Math.min(mContainer.getChildCount(), visibleChildCount)) {

            final View child = mContainer.getChildAt(nextChildIndex);

            child.setVisibility(VISIBLE);
            // After a 200 ms delay the child fades in and slides to rest over 600 ms; this view is
            // the listener, so its end reveals the next child.
            child.animate()
                    .alpha(1.0f)
                    .translationY(0)
                    .setStartDelay(200)
                    .setInterpolator(new DecelerateInterpolator(1.4f))
                    .setDuration(600)
                    .setListener(this);

            nextChildIndex++;
        }
    }

    private void stopChildAnimations() {
        // Early return means repeated stops post no second slide.
        if (mShouldAnimateChildren == false) {
            return;
        }

        mShouldAnimateChildren = false;

        // Posted so the loading text has been measured, because the container slides up by that
        // text's height. A start before it runs keeps the view loading, so nothing slides then.
        mContainer.post(() -> {
            if (mShouldAnimateChildren) {
                return;
            }

            // With a 48 px loading text the container moves 48 px up over 800 ms.
            slideAnimation = new TranslateAnimation(0, 0, 0, -mLoadingText.getHeight());
            slideAnimation.setDuration(800);
            slideAnimation.setInterpolator(new DecelerateInterpolator(1.4f));
            slideAnimation.setAnimationListener(this);
            mContainer.startAnimation(slideAnimation);
        });
    }

    private void clearAnimations() {
        mContainer.clearAnimation();
        mLoadingText.clearAnimation();

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).clearAnimation();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(slideAnimation)) {

            // Slide end hides the text and runs the same fade on the container and on this view;
            // the fade's end then hides the view.
            mLoadingText.setVisibility(INVISIBLE);

            mContainer.startAnimation(fadeAnimation);
            startAnimation(fadeAnimation);

        } else if (animation.equals(fadeAnimation)) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // After a stop, a child's end callback reveals nothing further.
        if (!mShouldAnimateChildren) {
            return;
        }

        // With a cap of 10, the callback after revealing index 9 sees 10 and starts a new cycle.
        if(nextChildIndex == visibleChildCount) {
            nextChildIndex = 0;

            for (int i = 0; i < mContainer.getChildCount(); i++) {
                mContainer.getChildAt(i)
                        .animate()
                        .alpha(0.0f)
                        .setListener(null);
            }

            // After 1000 ms the children are shifted back up and the reveal restarts from index 0.
            postDelayed(() -> {
                for (int i = 0; i < mContainer.getChildCount(); i++) {

                    View child = mContainer.getChildAt(i);
                    child.setTranslationY(-getResources().getDimension(R.dimen.item_element_dummy_sliding_distance));
                }

                animateNextChild();

            }, 1000);
        } else {
            animateNextChild();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


}
