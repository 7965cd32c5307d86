/*
 * Narrows a relative layout's content to a share of its own width by turning the spare width into
 * equal left and right padding once a layout pass reports a width. The percentage is read from the
 * view's XML attributes; without attributes nothing is registered and the layout behaves as a
 * plain relative layout.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.jalrenia.R;

/**
 * This layout calculates a max width from a percentage attribute and sets the horizontal paddings accordingly.
 */
public class MaxWidthRelativeLayout extends RelativeLayout
{
    /**
     * Set after the first padding change, so later global layouts, including the one that change
     * itself triggers, leave the padding alone.
     */
    boolean paddingApplied = false;

    public MaxWidthRelativeLayout(final Context context)
    {
        super(context);
        setUp(null);
    }

    public MaxWidthRelativeLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        setUp(attrs);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setUp(attrs);
    }

    private void setUp(AttributeSet attrs)
    {
        if(attrs != null)
        {
            TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxWidthRelativeLayout);
            final int widthPercentage = attributeArray.getInteger(0, 100);
            attributeArray.recycle();
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    if(!paddingApplied)
                    {
                        // Example: a width of 1000 px at 80 percent gives a max width of 800 and
                        // 100 px of padding on each side; the default of 100 percent gives no
                        // padding.
                        double maxWidth = getWidth() / 100.0 * widthPercentage;
                        int oneSidePadding = (int) ((getWidth() - maxWidth) / 2.0);
                        setPadding(oneSidePadding, getPaddingTop(), oneSidePadding, getPaddingBottom());
                        paddingApplied = true;
                    }
                }
            });
        }
    }
}
