package com.jalrenia.ui.views.calendar;

/**
 * Listener for a fling action on the calendar.
 *
 */
public interface OnFlingListener {

  /**
   * The directions are in screen terms; ClassicCalendarView maps them to months and reverses them
   * for right-to-left locales.
   */
  void onFlingToNext();
  void onFlingToPrevious();

}
