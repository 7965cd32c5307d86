/*
 * Gives empty repeat and end callbacks, so subclasses only have to implement onAnimationStart.
 */
package com.jalrenia.util.listener;

import android.view.animation.Animation;

public abstract class AnimationStartListener implements Animation.AnimationListener {

    @Override
    public void onAnimationRepeat(Animation pAnimation) {
    }

    @Override
    public void onAnimationEnd(Animation pAnimation) {
    }
}
