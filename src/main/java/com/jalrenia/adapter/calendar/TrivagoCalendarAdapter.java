/*
 * Restricts which calendar cells can be picked. A cell the base adapter already enables is
 * disabled again when its day falls before today. Each bound cell's label gets the mode flag and
 * that enabled state before the base adapter binds the cell.
 */
package com.jalrenia.adapter.calendar;

import android.content.Context;

import com.jalrenia.ui.views.calendar.CalendarCell;
import com.jalrenia.ui.views.calendar.ICalendar;
import com.jalrenia.util.CalendarUtils;

import java.util.Calendar;

public class TrivagoCalendarAdapter extends CalendarAdapter {

    public TrivagoCalendarAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = false;
        if (super.isEnabled(position)) {
            // Moves the shared calendar to this cell's day. With a first-day offset of 3, position
            // 5 maps to day 1 + 5 - 3 = 3. Any mode other than the two below leaves the cell
            // disabled.
            calendar.set(Calendar.DAY_OF_MONTH,
                    getMonthCalendar().getActualMinimum(Calendar.DAY_OF_MONTH) + position - firstDayOffset);

            // Days before today cannot be selected in either mode
            switch (mode) {
                case ARRIVAL:
                    isEnabled = !CalendarUtils.isBeforeDay(calendar, CalendarUtils.getCurrentCalendar());
                    break;
                case DEPARTURE:
                    isEnabled = !CalendarUtils.isBeforeDay(calendar, CalendarUtils.getCurrentCalendar());
                    break;
            }
        }
        return isEnabled;
    }

    @Override
    public void bindCell(int position, CalendarCell cell) {

        cell.getLabel().setArrivalMode(mode != ICalendar.CalendarMode.ARRIVAL);
        cell.getLabel().setEnabled(isEnabled(position));

        // isEnabled above has just moved the shared calendar to this position's day before the
        // base binding runs.
        super.bindCell(position, cell);
    }
}
