package com.jalrenia.adapter.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrenia.ui.views.calendar.CalendarCell;
import com.jalrenia.ui.views.calendar.CalendarGridLabel;
import com.jalrenia.ui.views.calendar.ICalendar;
import com.jalrenia.util.CalendarUtils;

import java.util.Calendar;

/**
 * Adapter of a month grid with seven columns. The first firstDayOffset cells stay empty, so that
 * day 1 sits under its weekday; every following cell is one day of the visible month.
 */
public class CalendarAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * Working calendar in the visible month; isEnabled and bindCell move it to the day they look at.
     */
    protected Calendar calendar;
    protected ICalendar.CalendarMode mode = ICalendar.CalendarMode.ARRIVAL;
    /**
     * Empty cells before day 1. For example, a month starting on a Wednesday gives 2 where weeks
     * start on Monday and 3 where they start on Sunday.
     */
    protected int firstDayOffset;

    private Calendar visibleCalendar;
    private Calendar monthCalendar;
    private Calendar arrivalCalendar;
    private Calendar departureCalendar;

    public CalendarAdapter(Context context) {
        this.context = context;
        setVisibleCalendar(CalendarUtils.getCurrentCalendar());
    }

    public Calendar getVisibleCalendar() {
        return visibleCalendar;
    }

    /**
     * Shows the month of the given calendar. The calendar is copied, so the caller may go on using
     * it.
     */
    public void setVisibleCalendar(Calendar visibleCalendar) {
        this.visibleCalendar = (Calendar) visibleCalendar.clone();

        monthCalendar = (Calendar) visibleCalendar.clone();
        monthCalendar.set(Calendar.DAY_OF_MONTH, monthCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar = (Calendar) monthCalendar.clone();
        firstDayOffset = (monthCalendar.get(Calendar.DAY_OF_WEEK) - monthCalendar.getFirstDayOfWeek() + 7) % 7;

        notifyDataSetChanged();
    }

    /**
     * The first day of the visible month.
     */
    public Calendar getMonthCalendar() {
        return monthCalendar;
    }

    public void setArrivalCalendar(Calendar arrivalCalendar) {
        this.arrivalCalendar = arrivalCalendar;
        notifyDataSetChanged();
    }

    public void setDepartureCalendar(Calendar departureCalendar) {
        this.departureCalendar = departureCalendar;
        notifyDataSetChanged();
    }

    public void setCalendarMode(ICalendar.CalendarMode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return firstDayOffset + monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the cell as a new calendar, or null for an empty cell.
     */
    @Override
    public Object getItem(int position) {
        if (position < firstDayOffset) {
            return null;
        }
        Calendar day = (Calendar) monthCalendar.clone();
        day.set(Calendar.DAY_OF_MONTH, monthCalendar.getActualMinimum(Calendar.DAY_OF_MONTH) + position - firstDayOffset);
        return day;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Only the cells holding a day can be picked; subclasses narrow this further.
     */
    @Override
    public boolean isEnabled(int position) {
        return position >= firstDayOffset && position < getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarCell cell = convertView instanceof CalendarCell ? (CalendarCell) convertView : new CalendarCell(context);
        bindCell(position, cell);
        return cell;
    }

    /**
     * Arrival and departure are drawn selected, the days between them activated, and today gets the
     * indicator unless it is selected.
     */
    public void bindCell(int position, CalendarCell cell) {
        CalendarGridLabel label = cell.getLabel();

        if (position < firstDayOffset) {
            label.setText("");
            label.setSelected(false);
            label.setActivated(false);
            cell.setShowIndicator(false);
            return;
        }

        calendar.set(Calendar.DAY_OF_MONTH, monthCalendar.getActualMinimum(Calendar.DAY_OF_MONTH) + position - firstDayOffset);
        label.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        boolean selected = CalendarUtils.isInRange(calendar, arrivalCalendar, arrivalCalendar)
                || CalendarUtils.isInRange(calendar, departureCalendar, departureCalendar);
        Calendar today = CalendarUtils.getCurrentCalendar();

        cell.setShowIndicator(!selected && CalendarUtils.isInRange(calendar, today, today));
        label.setSelected(selected);
        label.setActivated(CalendarUtils.isInRange(calendar, arrivalCalendar, departureCalendar));
    }
}
