/*
 * Builds paired translation animators that move a view diagonally toward its bottom-right by its
 * own size, or back from there to its laid-out position; callers start the returned set.
 */
package com.jalrenia.util.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimatorFactory {
    public static AnimatorSet createSlideOutAnimator(View target, int horizontalSlideDuration, int verticalSlideDuration) {
        // Sizes are read now, so the view must already be laid out; an unmeasured view has width
        // and height 0 and does not move.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "translationX", 0, target.getWidth());
        animatorX.setDuration(horizontalSlideDuration);
        animatorX.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "translationY", 0, target.getHeight());
        animatorY.setDuration(verticalSlideDuration);
        animatorY.setInterpolator(new DecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);

        return set;
    }

    public static AnimatorSet createSlideInAnimator(View target, int horizontalSlideDuration, int verticalSlideDuration) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "translationX", target.getWidth(), 0);
        animatorY.setDuration(horizontalSlideDuration);
        animatorY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), 0);
        animatorX.setDuration(verticalSlideDuration);
        // Delays the vertical part so both parts finish together: with 400 ms horizontal and 250
        // ms vertical, it starts at 150 ms and ends at 400 ms.
        animatorX.setStartDelay(horizontalSlideDuration - verticalSlideDuration);
        animatorX.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorY, animatorX);


        return set;
    }
}
