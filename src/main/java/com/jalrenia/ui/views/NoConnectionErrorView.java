/*
 * Shows a centred, vertical error panel inflated from its own layout on a light background, and
 * fades it in or out. fadeIn makes the view visible and then animates alpha from 0 to 1; fadeOut
 * animates alpha from 1 to 0 and hides the view only when that animation ends.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.jalrenia.util.listener.AnimationEndListener;
import com.jalrenia.youzhan.R;

/**
 * The class that represents the error view if there is no internet connection
 */
public class NoConnectionErrorView extends LinearLayout
{
    public NoConnectionErrorView(Context context)
    {
        this(context, null);
    }

    public NoConnectionErrorView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NoConnectionErrorView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        inflate(getContext(), R.layout.no_connection_errorview, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.trv_juri_lightest);
    }

    public void fadeIn()
    {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        // The fade starts one second after the call and lasts half a second, so the panel is fully
        // shown 1.5 seconds after fadeIn.
        animation.setStartOffset(1000);
        animation.setInterpolator(new DecelerateInterpolator(1.5f));
        setVisibility(VISIBLE);
        startAnimation(animation);
    }

    public void fadeOut()
    {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(250);
        animation.setAnimationListener(new AnimationEndListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                setVisibility(GONE);
            }
        });
        // Making the view visible first lets the fade play even if the view was gone; it is set to
        // GONE again in the end callback.
        setVisibility(VISIBLE);
        startAnimation(animation);
    }
}
