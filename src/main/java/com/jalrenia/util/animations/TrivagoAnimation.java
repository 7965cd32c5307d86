/*
 * Builds view animations: alpha fades between full opacity and a dimmed 0.2 over a fixed 300 ms,
 * plus animations loaded from resources through the stored context. Each method attaches its
 * animation to the view with setAnimation and returns it.
 */
package com.jalrenia.util.animations;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalrenia.util.listener.AnimationStartListener;

public class TrivagoAnimation
{
    /**
     * Only loadAnimation reads this context, to resolve the resource id.
     */
    Context mContext;
    private final static float ALPHA_FULL = 1.0f;

    private final static float ALPHA_TOUCH_STATE = 0.2f;

    private static int ANIMATION_DURATION_DEFAULT = 300;

    public TrivagoAnimation(final Context context)
    {
        mContext = context;
    }

    public Animation alpha(final View view, final float alphaStart, final float alphaEnd)
    {
        final AlphaAnimation animation = new AlphaAnimation(alphaStart, alphaEnd);
        animation.setDuration(ANIMATION_DURATION_DEFAULT);
        // Fill-after keeps the end alpha, so fadeOut leaves the view at 0.2 instead of snapping
        // back to full.
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationStartListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Setting the view visible at start lets a view that was hidden fade in.
                view.setVisibility(View.VISIBLE);
            }
        });
        // Clearing drops any earlier animation before the new one is attached.
        view.clearAnimation();
        view.setAnimation(animation);
        return animation;
    }

    public Animation fadeOut(final View view)
    {
        return alpha(view, ALPHA_FULL, ALPHA_TOUCH_STATE);
    }

    public Animation fadeIn(final View view)
    {
        return alpha(view, ALPHA_TOUCH_STATE, ALPHA_FULL);
    }

    public Animation loadAnimation(final View view, final int id)
    {
        // Unlike alpha, this does not clear a previous animation first.
        final Animation animation = AnimationUtils.loadAnimation(mContext, id);
        view.setAnimation(animation);
        return animation;
    }
}
