/*
 * Adapter for Animation.AnimationListener with empty start and repeat callbacks, so subclasses
 * implement only onAnimationEnd.
 */
package com.jalrenia.util.listener;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener
{
    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
