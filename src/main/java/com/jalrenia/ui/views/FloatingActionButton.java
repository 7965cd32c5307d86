/*
 * Compound floating button built from an inflated layout: a base background, red and green overlay
 * backgrounds, and an icon. Its color state lives in mFabState, and each changeButtonTo method
 * does nothing when the button is already in that state. Otherwise it swaps the icon and fades the
 * overlays in or out, with the blue state fading out any overlay still showing and then hiding
 * both. animateGone and animateVisible scale the whole view to zero and back, and changeFabToColor
 * applies a state without a visible fade.
 */
package com.jalrenia.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.R;
import com.jalrenia.util.listener.AnimationEndListener;
import com.jalrenia.util.listener.AnimatorListenerEnd;

public class FloatingActionButton extends RelativeLayout {

    /**
     * Values held by mFabState and accepted by changeFabToColor, which ignores any other int.
     */
    public static final int FAB_STATE_BLUE = 0;
    public static final int FAB_STATE_GREY = 1;
    public static final int FAB_STATE_GREEN = 2;
    private static final int FAB_IO_OUT_ANIM_DURATION = 200;

    @BindView(R.id.fabBackground)
    protected View mBackground;

    @BindView(R.id.fabRedButton)
    protected View mRedBackground;

    @BindView(R.id.fabGreenButton)
    protected View mGreenBackground;

    @BindView(R.id.fabIcon)
    protected ImageView mImageIcon;

    /**
     * Starts as blue, so a first changeButtonToBlue call does nothing.
     */
    private int mFabState = FAB_STATE_BLUE;

    public FloatingActionButton(final Context context) {
        super(context);
        setUp();
    }

    public FloatingActionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public FloatingActionButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        inflate(getContext(), R.layout.floating_action_button, this);
        // Binding must follow inflation, since the @BindView fields are looked up among the
        // children just inflated and stay null until this call.
        ButterKnife.bind(this, this);
    }

    /**
     * The same listener goes on all three backgrounds, so a tap on any of them reaches it.
     */
    public void setClickListeners(final OnClickListener onClickListener) {
        mBackground.setOnClickListener(onClickListener);
        mRedBackground.setOnClickListener(onClickListener);
        mGreenBackground.setOnClickListener(onClickListener);
    }

    public void changeButtonToBlue(long duration) {
        if (mFabState != FAB_STATE_BLUE) {
            mImageIcon.setImageResource(R.drawable.ic_fab_filter_white);

            // One animation object is shared by both overlays, and its end listener hides both of
            // them at once.
            AlphaAnimation fadeOutButton = new AlphaAnimation(1f, 0f);
            fadeOutButton.setDuration(duration);

            // Only overlays that are still shown are faded out.
            if (mRedBackground.getVisibility() != GONE) {
                mRedBackground.startAnimation(fadeOutButton);
            }

            if (mGreenBackground.getVisibility() != GONE) {
                mGreenBackground.startAnimation(fadeOutButton);
            }

            fadeOutButton.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mRedBackground.setVisibility(GONE);
                    mGreenBackground.setVisibility(GONE);
                }
            });

            // The state changes right away, before the fade has finished.
            mFabState = FAB_STATE_BLUE;
        }
    }

    public void changeButtonToGrey(long duration) {
        if (mFabState != FAB_STATE_GREY) {
            mImageIcon.setImageResource(R.drawable.ic_fab_cancel);

            // If green is hidden, the red overlay and the icon fade in. Otherwise red is made
            // visible at once, and the green overlay fades out and is then set to GONE.
            if (mGreenBackground.getVisibility() == View.GONE) {
                AlphaAnimation fadeInButton = new AlphaAnimation(0f, 1f);
                fadeInButton.setDuration(duration);

                mRedBackground.setVisibility(View.VISIBLE);

                mRedBackground.startAnimation(fadeInButton);
                mImageIcon.startAnimation(fadeInButton);
            } else {
                AlphaAnimation fadeOutButton = new AlphaAnimation(1f, 0f);
                fadeOutButton.setDuration(duration);

                mRedBackground.setVisibility(View.VISIBLE);

                mGreenBackground.startAnimation(fadeOutButton);

                fadeOutButton.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mGreenBackground.setVisibility(GONE);
                    }
                });
            }

            mFabState = FAB_STATE_GREY;
        }
    }

    public void changeButtonToGreen(long duration) {
        if (mFabState != FAB_STATE_GREEN) {
            mImageIcon.setImageResource(R.drawable.ic_fab_ok);
            AlphaAnimation fadeInButton = new AlphaAnimation(0f, 1f);
            fadeInButton.setDuration(duration);

            // The red overlay's visibility is left as it is.
            mGreenBackground.setVisibility(View.VISIBLE);
            mGreenBackground.startAnimation(fadeInButton);

            mFabState = FAB_STATE_GREEN;
        }
    }

    public void animateGone() {
        // Scales the view to zero over 200 ms with an anticipating interpolator, and sets it to
        // GONE only when the animation ends, so the view keeps its space until then.
        animate()
                .scaleY(0)
                .scaleX(0)
                .setDuration(FAB_IO_OUT_ANIM_DURATION)
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new AnimatorListenerEnd() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        setVisibility(GONE);
                    }
                })
                .start();
    }

    public void animateVisible() {
        setVisibility(VISIBLE);

        // Only a view at full size is reset to zero before growing; a view caught partway through
        // animateGone grows from its current scale.
        if (getScaleY() == 1f && getScaleX() == 1f) {
            setScaleX(0f);
            setScaleY(0f);
        }

        animate()
                .scaleY(1)
                .scaleX(1)
                .setDuration(FAB_IO_OUT_ANIM_DURATION)
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerEnd() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        setVisibility(VISIBLE);
                    }
                })
                .start();
    }

    public int getCurrentFabState(){
        return mFabState;
    }

    public void changeFabToColor(int fabColor){
        switch (fabColor) {
            case FAB_STATE_BLUE:
                // A duration of 0 makes the fades take effect at once.
                changeButtonToBlue(0);
                break;
            case FAB_STATE_GREY:
                changeButtonToGrey(0);
                break;
            case FAB_STATE_GREEN:
                changeButtonToGreen(0);
                break;
            default:
                break;
        }
    }
}
