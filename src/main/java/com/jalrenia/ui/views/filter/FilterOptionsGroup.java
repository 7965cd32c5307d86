package com.jalrenia.ui.views.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrenia.trivagoui.button.TrivagoButton;

/**
 * A row of option buttons (e.g. one to five stars), each of which can be selected on its own.
 */
public class FilterOptionsGroup extends LinearLayout {

    public FilterOptionsGroup(Context context) {
        super(context);
    }

    public FilterOptionsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggleOption(TrivagoButton option) {
        option.setSelectedAnimated(!option.isSelected());
    }

    /**
     * Selects the n-th button when bit n of the mask is set and deselects the others; e.g. 5 selects
     * the first and the third.
     */
    public void setSelectedWithRatingMask(int mask) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TrivagoButton) {
                child.setSelected((mask & (1 << index)) != 0);
                index++;
            }
        }
    }
}
