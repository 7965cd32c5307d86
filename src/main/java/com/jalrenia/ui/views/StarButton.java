/*
 * Shows a star icon tinted with one color resource when checked and another otherwise, rebuilding
 * the tinted drawable on every setChecked call. Each constructor starts the star unchecked.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalrenia.youzhan.R;

/**
 * A simple star button object whose tint reflects its checked state
 */
public class StarButton extends ImageView
{
    private boolean checked = false;

    public StarButton(Context context)
    {
        super(context);
        initState();
    }

    public StarButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initState();
    }

    public StarButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initState();
    }

    private void initState()
    {
        setChecked(false);
    }

    public void setChecked(boolean state)
    {
        checked = state;
        // The drawable is loaded again on every call, so each tint is applied to a fresh copy of
        // the star resource.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_star_rating);
        if(drawable != null)
        {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same star resource.
            drawable = DrawableCompat.wrap(drawable.mutate());
            if(state)
            {
                DrawableCompat.setTint(drawable, getResources().getColor(R.color.trv_blue));
            }
            else
            {
                DrawableCompat.setTint(drawable, getResources().getColor(R.color.trv_juri_very_light));
            }
            setImageDrawable(drawable);
        }
    }
}
