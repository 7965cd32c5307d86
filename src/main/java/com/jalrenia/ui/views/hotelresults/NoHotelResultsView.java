package com.jalrenia.ui.views.hotelresults;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.util.events.ChangeTravelData;
import com.jalrenia.util.events.ResetCalendarStartSearch;
import com.jalrenia.util.events.ResetFilterStartSearch;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

/**
 * Shown in place of the result list when a search found no hotels. It offers to search again
 * without the dates, or without the filters when the search was a filtered one, and to change the
 * dates.
 */
public class NoHotelResultsView extends LinearLayout {

    @BindView(R.id.text)
    TextView mText;

    @BindView(R.id.onResetCalendar)
    TrivagoButton mOnResetCalendar;

    @BindView(R.id.onChangeCalendar)
    TrivagoButton mOnChangeCalendar;

    private boolean filterSearch;

    public NoHotelResultsView(Context context) {
        this(context, null);
    }

    public NoHotelResultsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoHotelResultsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.no_hotel_results_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Whether the empty search was a filtered one: the reset button then resets the filters.
     */
    public void setFilterSearch(boolean filterSearch) {
        this.filterSearch = filterSearch;
        mText.setText(filterSearch ? R.string.no_hotel_results_filter_text : R.string.no_hotel_results_text);
        mOnResetCalendar.setText(filterSearch ? R.string.no_hotel_results_reset_filters : R.string.no_hotel_results_reset_dates);
    }

    void onResetCalendar() {
        if (filterSearch) {
            EventBus.getDefault().post(new ResetFilterStartSearch());
        } else {
            EventBus.getDefault().post(new ResetCalendarStartSearch());
        }
    }

    void onChangeCalendar() {
        EventBus.getDefault().post(new ChangeTravelData());
    }
}
