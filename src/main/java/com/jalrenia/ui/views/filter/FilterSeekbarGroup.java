/*
 * Combines a label and a BehaviorSeekBar, inflated from filter_seekbar_group, into one
 * LinearLayout and keeps the label showing the bar's formatted value. Every constructor inflates
 * and binds the children, then installs a change listener. Each progress change rewrites the
 * label, and releasing the thumb reports the bar's integer value and raw progress to the
 * registered OnNewValueSetListener. setSeekbarBehavior hands the bar its behaviour, and both the
 * label text and the reported value come from the bar's getFormattedString and getCurrentIntValue.
 */
package com.jalrenia.ui.views.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.util.behaviours.BreakingValueSeekbarBehavior;
import com.jalrenia.youzhan.R;

public class FilterSeekbarGroup extends LinearLayout {

    @BindView(R.id.seekbarLabel)
    public TextView seekbarLabel;

    @BindView(R.id.seekbar)
    public BehaviorSeekBar seekbar;

    private OnNewValueSetListener newValueListener;

    public FilterSeekbarGroup(Context context) {
        super(context);
        initView();
    }

    public FilterSeekbarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterSeekbarGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.filter_seekbar_group, this);

        // Binding must follow inflation, because the annotated fields are looked up among the
        // children just added; seekbar is still null before this line.
        ButterKnife.bind(this);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The first argument is the value as the bar's behaviour computes it, and the
                // second is the raw SeekBar position. newValueListener is not checked for null, so
                // a listener must be set before the user can release the thumb.
                newValueListener.onNewValueSet(seekbar.getCurrentIntValue(), seekBar.getProgress());
            }
        });
    }

    public BehaviorSeekBar getSeekbar() {
        return seekbar;
    }

    public TextView getSeekbarLabel() {
        return seekbarLabel;
    }

    public OnNewValueSetListener getOnNewValueSetListener() {
        return newValueListener;
    }

    public void setOnNewValueSetListener(OnNewValueSetListener newValueListener) {
        this.newValueListener = newValueListener;
    }

    /**
     * Takes its text from the bar's getFormattedString, so the label follows whatever behaviour
     * the bar currently has.
     */
    public void updateLabel() {
        seekbarLabel.setText(seekbar.getFormattedString());
    }

    public void setSeekbarBehavior(BreakingValueSeekbarBehavior behavior) {
        seekbar.setBehavior(behavior);
    }

    public interface OnNewValueSetListener {
        void onNewValueSet(int value, int progress);
    }
}
