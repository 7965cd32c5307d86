package com.jalrenia.util.listener;

import android.animation.Animator;

/**
 * Animator listener for those who only wait for the end of an animation.
 */
public abstract class AnimatorListenerEnd implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
