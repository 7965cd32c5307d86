package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.ui.views.dealform.DealFormBarView;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.youzhan.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The calendar of the main screen: a deal form bar to switch between arrival and departure, a month
 * grid and the number of nights. A picked arrival moves on to the departure; a picked departure
 * completes the stay and is reported as a date range.
 */
public class TrivagoCalendarView extends LinearLayout implements ICalendar {

    @BindView(R.id.dealFormCalendarButtons)
    protected DealFormBarView mDealFormBar;
    @BindView(R.id.calendarView)
    protected ClassicCalendarView mCalendarView;
    @BindView(R.id.dealFormButtons)
    protected View mDealFormButtons;
    @BindView(R.id.calendarAmountOfNightsTextView)
    protected TextView mAmountOfNights;

    private CalendarChangeListener mChangeListener;
    private CalendarMode mCalendarMode = CalendarMode.ARRIVAL;
    private Calendar mArrivalCalendar;
    private Calendar mDepartureCalendar;

    public TrivagoCalendarView(Context context) {
        this(context, null);
    }

    public TrivagoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.trv_white);
        inflate(getContext(), R.layout.trivago_calendar_view, this);
        ButterKnife.bind(this);

        mCalendarView.setDelegate(new ClassicCalendarView.ClassicCalendarViewDelegate() {
            @Override
            public boolean canShowPreviousMonth(ClassicCalendarView view, Calendar currentMonth, Calendar previousMonth) {
                return !isMonthBefore(previousMonth, CalendarUtils.getCurrentCalendar());
            }

            @Override
            public boolean canShowNextMonth(ClassicCalendarView view, Calendar currentMonth, Calendar nextMonth) {
                return true;
            }

            @Override
            public boolean shouldMoveToPreviousMonth(ClassicCalendarView view, Calendar currentMonth, Calendar previousMonth) {
                return canShowPreviousMonth(view, currentMonth, previousMonth);
            }

            @Override
            public boolean shouldMoveToNextMonth(ClassicCalendarView view, Calendar currentMonth, Calendar nextMonth) {
                return true;
            }
        });
        mCalendarView.setOnItemClickListener((parent, view, position, id) -> onDayClicked((Calendar) parent.getAdapter().getItem(position)));

        mDealFormBar.arrivalClicks.subscribe(o -> setCalendarMode(CalendarMode.ARRIVAL));
        mDealFormBar.departureClicks.subscribe(o -> setCalendarMode(CalendarMode.DEPARTURE));

        reset();
    }

    /**
     * A departure on or before the arrival starts a new stay on that day instead.
     */
    final void onDayClicked(Calendar day) {
        if (mCalendarMode == CalendarMode.DEPARTURE && !CalendarUtils.isBeforeDay(mArrivalCalendar, day)) {
            setCalendarMode(CalendarMode.ARRIVAL);
        }

        if (mCalendarMode == CalendarMode.ARRIVAL) {
            mArrivalCalendar = day;
            // The departure stays where it is when it is still after the new arrival.
            if (!CalendarUtils.isBeforeDay(mArrivalCalendar, mDepartureCalendar)) {
                mDepartureCalendar = (Calendar) day.clone();
                mDepartureCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            updateSelection();
            // The listener hears of the arrival while the mode is still ARRIVAL.
            if (mChangeListener != null) {
                mChangeListener.onDateSelected(day, this);
            }
            setCalendarMode(CalendarMode.DEPARTURE);
        } else {
            mDepartureCalendar = day;
            updateSelection();
            if (mChangeListener != null) {
                mChangeListener.onDateRangeChanged(mArrivalCalendar, mDepartureCalendar, this);
            }
        }
    }

    private void setCalendarMode(CalendarMode mode) {
        mCalendarMode = mode;
        mCalendarView.setCalendarViewMode(mode);
        if (mode == CalendarMode.ARRIVAL) {
            mDealFormBar.selectArrival();
        } else {
            mDealFormBar.selectDeparture();
        }
    }

    /**
     * Passes the dates to the grids and shows them with the number of nights in the deal form bar.
     */
    private void updateSelection() {
        mCalendarView.setArrivalCalendar(mArrivalCalendar);
        mCalendarView.setDepartureCalendar(mDepartureCalendar);
        mCalendarView.refresh();

        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        mDealFormBar.getArrivalButton().setContent(dateFormat.format(mArrivalCalendar.getTime()));
        mDealFormBar.getDepartureButton().setContent(dateFormat.format(mDepartureCalendar.getTime()));

        // Rounded, so a change of daylight saving time in between still counts whole nights.
        int nights = Math.round(CalendarUtils.getDifference(mArrivalCalendar, mDepartureCalendar, TimeUnit.HOURS) / 24f);
        mAmountOfNights.setText(getResources().getQuantityString(R.plurals.calendar_amount_of_nights, nights, nights));
    }

    private static boolean isMonthBefore(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH) < second.get(Calendar.YEAR) * 12 + second.get(Calendar.MONTH);
    }

    @Override
    public void setChangeListener(CalendarChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * The calendar has a selection while it is open, waiting for a date to be picked.
     */
    @Override
    public boolean hasSelection() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Back to a stay from today to tomorrow, starting with the arrival.
     */
    @Override
    public void reset() {
        mArrivalCalendar = CalendarUtils.getCurrentCalendar();
        mDepartureCalendar = CalendarUtils.getTomorrow();
        mCalendarView.setVisibleCalendar(mArrivalCalendar);
        updateSelection();
        setCalendarMode(CalendarMode.ARRIVAL);
    }

    @Override
    public void setCalendarVisible(Boolean flag) {
        setVisibility(flag ? VISIBLE : GONE);
    }

    @Override
    public boolean isReady() {
        return mArrivalCalendar != null && mDepartureCalendar != null;
    }

    /**
     * The dates are copied; the grid shows the month of the date to pick.
     */
    @Override
    public void setSelectedDates(Calendar arrival, Calendar departure, CalendarMode mode) {
        mArrivalCalendar = (Calendar) arrival.clone();
        mDepartureCalendar = (Calendar) departure.clone();
        mCalendarView.setVisibleCalendar(mode == CalendarMode.ARRIVAL ? mArrivalCalendar : mDepartureCalendar);
        updateSelection();
        setCalendarMode(mode);
    }

    @Override
    public Calendar getVisibleCalendar() {
        return mCalendarView.getVisibleCalendar();
    }

    @Override
    public CalendarMode getCalendarMode() {
        return mCalendarMode;
    }

    @Override
    public int getCalendarVisibility() {
        return getVisibility();
    }
}
