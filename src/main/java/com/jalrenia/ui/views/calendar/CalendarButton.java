/*
 * Inflates the calendar button layout into itself and binds its date label, which stays reachable
 * to subclasses and the package through the protected field.
 */
package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

/**
 * A button showing a date of the calendar.
 */
public class CalendarButton extends LinearLayout {

    @BindView(R.id.calendarButtonDateLabel)
    protected TrivagoTextView mCalendarButtonDateLabel;

    public CalendarButton(Context context) {
        this(context, null);
    }

    public CalendarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's views as children, so the label exists
        // before ButterKnife binds the field to it.
        inflate(getContext(), R.layout.calendar_button, this);
        ButterKnife.bind(this);
    }
}
