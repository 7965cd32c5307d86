/*
 * Runs short view animations through each view's ViewPropertyAnimator: fades, vertical slides with
 * fade, a shrink and a scale-in at the top-right corner, and a delayed drop-in reveal. Entry
 * methods set the view's start state directly and then animate to the end state. The slide helpers
 * pass the caller's listener through, while the fades and the reveal clear any listener left from
 * an earlier animation on the same view.
 */
package com.jalrenia.util.animations;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.jalrenia.util.listener.AnimatorListenerEnd;

public class TrivagoAnimationUtil {

    private static final int ANIMATION_DURATION = 300;

    public static void fadeAlpha(final View view, float startAlpha, float endAlpha) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(startAlpha);
        // Clearing the listener matters because a view's ViewPropertyAnimator keeps its listener
        // between animations; otherwise an earlier end callback, such as hiding the view, could
        // run again.
        view.animate().alpha(endAlpha).setDuration(ANIMATION_DURATION).setListener(null);
    }

    public static void dimView(View view) {
        fadeAlpha(view, 1f, 0.2f);
    }

    public static void undimView(View view) {
        fadeAlpha(view, 0.2f, 1f);
    }

    public static void slideInFromBottom(final View view, Animator.AnimatorListener animatorListener) {
        // A positive offset starts the view below its place, and a negative one starts it above.
        slideIn(view, view.getHeight(), animatorListener);
    }

    public static void slideInFromTop(final View view, Animator.AnimatorListener animatorListener) {
        slideIn(view, -view.getHeight(), animatorListener);
    }

    public static void slideOutToBottom(final View view, Animator.AnimatorListener animatorListener) {
        slideOut(view, view.getHeight(), animatorListener);
    }

    public static void slideOutToTop(final View view, Animator.AnimatorListener animatorListener) {
        slideOut(view, -view.getHeight(), animatorListener);
    }

    public static void shrinkAndHide(final View view) {
        // Scaling to 0 about the default center pivot while moving half the width right and half
        // the height up collapses the view into its top-right corner; the view becomes GONE at the
        // end.
        view.animate()
                .scaleX(0f)
                .scaleY(0f)
                .translationX(view.getWidth() / 2)
                .translationY(-view.getHeight() / 2)
                .alpha(0f)
                .setDuration(150)
                .setInterpolator(new AccelerateInterpolator(1.4f))
                .setListener(new AnimatorListenerEnd() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    public static void scaleInAfterLayout(final View view) {
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(0);

        // Posting waits until layout has run, so width and height are measured; INVISIBLE rather
        // than GONE lets the view be measured while it stays hidden.
        view.post(() -> {
            view.setVisibility(View.VISIBLE);

            view.setTranslationX(view.getWidth() / 2);
            view.setTranslationY(-view.getHeight() / 2);
            view.setScaleX(0.0f);
            view.setScaleY(0.0f);

            view.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationX(0)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(150)
                    .setInterpolator(new AccelerateInterpolator(1.4f))
                    .setListener(new AnimatorListenerEnd() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setTranslationX(0);
                            view.setTranslationY(0);
                        }
                    });
        });
    }

    private static void slideIn(final View view, int offsetY, Animator.AnimatorListener animatorListener) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.setTranslationY(offsetY);
        view.animate()
                .translationY(0)
                .alpha(1.0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(animatorListener)
                .setInterpolator(new DecelerateInterpolator(1.4f));
    }

    /**
     * Leaves visibility unchanged; a caller that wants the view hidden afterwards must hide it in
     * its listener.
     */
    private static void slideOut(final View view, int offsetY, Animator.AnimatorListener animatorListener) {
        view.animate()
                .translationY(offsetY)
                .alpha(0.0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(animatorListener)
                .setInterpolator(new AccelerateInterpolator(1.4f));
    }

    public static void revealWithDelay(final View view, long delay) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-view.getHeight() / 2);
        view.setAlpha(0.0f);
        // The start delay stays on this view's ViewPropertyAnimator, so later animations started
        // through it also wait unless they set their own delay.
        view.animate()
                .translationY(0f)
                .alpha(1.0f)
                .setStartDelay(delay)
                .setInterpolator(new DecelerateInterpolator(1.4f))
                .setListener(null);
    }
}
