/*
 * Linear layout that, when the percentage attribute is given in XML, shrinks itself once after its
 * first layout to that percentage of its measured width. Layouts created without attributes keep
 * their normal width.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrenia.R;

public class MaxWidthLinearLayout extends LinearLayout {

    /**
     * Guards the layout listener so the width is cut only once; without it, every layout pass
     * would shrink the width again.
     */
    boolean widthAdjusted;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        widthAdjusted = false;
        setUp(null);

    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        widthAdjusted = false;
        setUp(attrs);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        widthAdjusted = false;
        setUp(attrs);
    }

    private void setUp(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout);
            // Reads index 0 of the styleable, defaulting to 100, which leaves the width unchanged.
            // For example, a layout 600 px wide with a value of 80 ends up 480 px wide.
            final int widthPercantage = typedArray.getInteger(0, 100);
            typedArray.recycle();
            // Shrink the width once to the given percentage of the first measured width.
            getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> {
                        if (!widthAdjusted) {
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            layoutParams.width = (int) ((getWidth() / 100d) * widthPercantage);
                            // Setting the params again asks for the layout pass that applies them.
                            setLayoutParams(layoutParams);
                            widthAdjusted = true;
                        }
                    });
        }
    }

}
