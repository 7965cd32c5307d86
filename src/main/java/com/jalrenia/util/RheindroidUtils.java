/*
 * Plays an entrance animation on a body view and a hand view found inside the given view: both
 * slide up into place, then the hand waves. Nothing happens if either view is missing.
 */
package com.jalrenia.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.jalrenia.util.listener.AnimatorListenerEnd;
import com.jalrenia.youzhan.R;

public class RheindroidUtils {

    public static void animateDroid(View view) {
        View body = view.findViewById(R.id.imageViewDroidBody);
        View hand = view.findViewById(R.id.imageViewDroidHand);
        if (body != null && hand != null) {
            animateDroidParts(body, hand);
        }
    }

    private static void animateDroidParts(final View body, final View hand) {
        body.setVisibility(View.VISIBLE);
        hand.setVisibility(View.VISIBLE);

        // Offsetting each view by its own height starts it just below its laid-out spot. Before
        // layout the heights are 0, so nothing slides.
        hand.setTranslationY(hand.getHeight());
        body.setTranslationY(body.getHeight());

        body.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(1.4f))
                .setDuration(1000);
        hand.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(1.4f))
                .setDuration(1000)
                .setListener(new AnimatorListenerEnd() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Rotates from 0 to -30 degrees about a pivot at 45% of the hand's width
                        // and 56% of its height.
                        RotateAnimation rotateAnimation = new RotateAnimation(
                                0f,
                                -30f,
                                Animation.RELATIVE_TO_SELF,
                                0.45f,
                                Animation.RELATIVE_TO_SELF,
                                0.56f);
                        rotateAnimation.setRepeatMode(Animation.REVERSE);
                        // Three repeats with REVERSE give four 250 ms passes (out, back, out,
                        // back), ending at 0 degrees.
                        rotateAnimation.setRepeatCount(3);
                        rotateAnimation.setDuration(250);
                        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        hand.startAnimation(rotateAnimation);
                    }
                });
    }
}
