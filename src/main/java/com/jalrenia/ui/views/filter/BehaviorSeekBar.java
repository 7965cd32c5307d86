package com.jalrenia.ui.views.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.jalrenia.util.behaviours.BreakingValueSeekbarBehavior;

/**
 * A seek bar whose progress stands for a value of its behavior (a price or a distance). Progress
 * runs from 0 to 1000, a thousandth of the track each.
 */
public class BehaviorSeekBar extends SeekBar {

    private static final int MAX_PROGRESS = 1000;

    private BreakingValueSeekbarBehavior mBehavior;

    public BehaviorSeekBar(Context context) {
        this(context, null);
    }

    public BehaviorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX_PROGRESS);
    }

    public void setBehavior(BreakingValueSeekbarBehavior behavior) {
        mBehavior = behavior;
    }

    public int getCurrentIntValue() {
        return mBehavior.roundedValue(getProgress(), getMax());
    }

    public String getFormattedString() {
        return mBehavior.formatValue(getContext(), getProgress(), getMax());
    }
}
