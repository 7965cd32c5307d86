/*
 * Leaves the repeat callback empty, so subclasses implement only animation start and end.
 */
package com.jalrenia.util.listener;

import android.view.animation.Animation;

public abstract class AnimationStartEndListener implements Animation.AnimationListener
{
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
