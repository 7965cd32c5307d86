/*
 * Animates a progress bar toward each new value instead of jumping to it, and reports when an
 * animation ends at full progress. Callers pass progress on a 0 to 100 scale; setProgress
 * multiplies it by ten and drives one shared ValueAnimator over the internal 0 to 1000 range,
 * writing each animated frame through the superclass setter so it is not animated again. The
 * animator is null until init runs and briefly during state restore; in those windows setProgress
 * writes the value directly.
 */
package com.jalrenia.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * A simple extension to the default progress bar that creates a smooth animation to the current value
 */
public class SmoothProgressBar extends ProgressBar
{
    /** Listener to be notified of when the progress is at max **/
    private OnAnimationAtMaxProgressListener maxProgressListener;
    /** The animation object that takes care of the progress **/
    private ValueAnimator animator;

    public SmoothProgressBar(Context context)
    {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init()
    {
        // default max progress is 1000 for smooth anim
        setMax(1000);

        // The start and end values set here are replaced on every setProgress call; the duration
        // of getMax(), 1000 ms, stays fixed for every step.
        animator = ValueAnimator.ofInt(getProgress(), getMax());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(getMax());

        setUpAnimatorListeners();

        // reset current progress
        super.setProgress(0);
    }

    private void setUpAnimatorListeners()
    {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                SmoothProgressBar.super.setProgress(((int) valueAnimator.getAnimatedValue()));
            }
        });
        animator.addListener(new Animator.AnimatorListener()
        {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag lets a
            // cancelled animation end without notifying the listener, and it is cleared for the
            // next run.
            boolean wasCancelled = false;

            @Override
            public void onAnimationStart(Animator animation)
            { }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if(wasCancelled)
                {
                    wasCancelled = false;
                }
                else if(maxProgressListener != null && (int) ((ValueAnimator) animation).getAnimatedValue() == getMax())
                {
                    // Reached only when an uncancelled animation lands exactly on 1000, which a
                    // caller's setProgress(100) produces.
                    maxProgressListener.onAnimationAtMaxProgress();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                wasCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            { }
        });
    }

    public void resetProgress()
    {
        if(animator.isRunning())
        {
            // Cancelling first keeps a running animation from writing its next frame over the
            // reset to 0.
            animator.cancel();
        }
        super.setProgress(0);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // The saved progress is already on the internal scale, so it is applied directly.
        ValueAnimator savedAnimator = animator;
        animator = null;
        super.onRestoreInstanceState(state);
        animator = savedAnimator;
    }

    @Override
    public void setProgress(int progress)
    {
        if(animator == null)
        {
            super.setProgress(progress);
        }
        else
        {
            if(animator.isRunning())
            {
                animator.cancel();
            }
            // scale the progress to the finer internal max of 1000
            animator.setIntValues(getProgress(), progress * 10);
            // Example: at internal progress 300, setProgress(80) animates from 300 to 800 over one
            // second; starting from getProgress() lets an interrupted animation continue from
            // where it stopped.
            animator.start();
        }
    }

    public void setOnAnimationAtMaxProgressListener(OnAnimationAtMaxProgressListener listener)
    {
        this.maxProgressListener = listener;
    }

    public interface OnAnimationAtMaxProgressListener
    {
        public void onAnimationAtMaxProgress();
    }
}
