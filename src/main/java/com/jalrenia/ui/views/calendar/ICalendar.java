package com.jalrenia.ui.views.calendar;

import java.util.Calendar;

/**
 * Interface representing a calendar view.
 *
 */
public interface ICalendar {

  /**
   * This mode is forwarded to the calendar adapters through
   * ClassicCalendarView.setCalendarViewMode.
   */
  enum CalendarMode {
    ARRIVAL,
    DEPARTURE
  }

  /**
   * Interface for defining a calendar change listener.
   */
  interface CalendarChangeListener {
    /**
     * Calendar Date Changed Listener
     *
     * @param selectedCalendarDate Calendar date set
     * @param calendarView Calendar view
     */
    void onDateChanged(Calendar selectedCalendarDate, ICalendar calendarView);

    /**
     * Range listener between arrival & departure dates
     *
     * @param arrivalCalendarDate Arrival date
     * @param departureCalendarDate Departure date
     * @param calendarView Calendar view
     */
    void onDateRangeChanged(Calendar arrivalCalendarDate, Calendar departureCalendarDate, ICalendar calendarView);

    /**
     * Listener when a date has been selected. (Arrival/Departure)
     *
     * @param selectedCalendarDate Selected calendar date
     * @param calendarView Calendar view
     */
    void onDateSelected(Calendar selectedCalendarDate, ICalendar calendarView);
  }

  void setChangeListener(CalendarChangeListener changeListener);

  boolean hasSelection();

  void reset();

  void setCalendarVisible(Boolean flag);

  boolean isReady();

  /**
   * Sets arrival and departure together, along with the mode, in one call.
   */
  void setSelectedDates(Calendar arrival, Calendar departure, CalendarMode mode);

  /**
   * ClassicCalendarView's version of this returns the current calendar when no month has been set.
   */
  Calendar getVisibleCalendar();

  CalendarMode getCalendarMode();

  int getCalendarVisibility();
}
