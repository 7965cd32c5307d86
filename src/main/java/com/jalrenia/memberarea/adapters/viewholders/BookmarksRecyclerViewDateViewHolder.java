/*
 * Shows a date header row with the weekday name and the date in a medium, locale-dependent style.
 */
package com.jalrenia.memberarea.adapters.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrenia.R;
import com.jalrenia.util.ListRecyclerViewAdapterViewHolder;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * ListRecyclerViewAdapterViewHolder for the BookmarksRecyclerViewAdapter
 */
public class BookmarksRecyclerViewDateViewHolder extends ListRecyclerViewAdapterViewHolder<LocalDate> {
    @BindView(R.id.dayTextView)
    TextView mDayTextView;
    @BindView(R.id.dateTextView)
    TextView mDateTextView;

    private final DateTimeFormatter mDateTimeFormatter;

    public BookmarksRecyclerViewDateViewHolder(ViewGroup parent, int itemLayoutId) {
        super(parent, itemLayoutId);
        // The medium date style depends on the locale, so the printed format follows the device's
        // locale.
        mDateTimeFormatter = DateTimeFormat.mediumDate();
    }

    @Override
    public void bind(LocalDate date) {
        // getAsText uses the default locale, so for example a date falling on a Monday prints as
        // Monday in an English locale.
        mDayTextView.setText(date.dayOfWeek().getAsText());
        mDateTextView.setText(date.toString(mDateTimeFormatter));
    }
}
