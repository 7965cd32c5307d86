package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Class containing the active calendar view.
 *
 */
public class CalendarContainerView extends FrameLayout {

  private ICalendar activeCalendar;

  public CalendarContainerView(Context context) {
    super(context);
  }

  public CalendarContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Gets the active calendar that should be displayed.
   * @return The active calendar.
   */
  public ICalendar getActiveCalendar() {

    // The calendar is created once, on first request; later calls return the same instance without
    // adding another child.
    if (activeCalendar != null) {
      return activeCalendar;
    }

    // Create the new trivago calendar view.
    activeCalendar = new TrivagoCalendarView(getContext());

    // The cast is needed because ICalendar is not itself a View type.
    this.addView((View)activeCalendar);
    ((View)activeCalendar).setVisibility(VISIBLE);

    return activeCalendar;
  }
}
