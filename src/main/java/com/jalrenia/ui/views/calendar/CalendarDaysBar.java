package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrenia.youzhan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * CalendarDaysBar displays the Strip with the days (M T W T F S S) labels
 *
 */
public class CalendarDaysBar extends LinearLayout {

  public CalendarDaysBar(Context context) {
    super(context);
    init();
  }

  public CalendarDaysBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Prepare the view by inflating it and by populating the days of the week.
   */
  private void init() {
    inflate(getContext(), R.layout.calendar_days_bar, this);
    populateDayNames();
  }


  /**
   * Populates the names of the days on the strip (M, T, W ...)
   */
  private void populateDayNames() {
    Calendar cal = Calendar.getInstance();
    // Starts at the locale's first weekday, so a locale whose week starts on Sunday begins the
    // strip with Sunday.
    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());

    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    LinearLayout dayNamesBar = (LinearLayout)findViewById(R.id.dayNames);
    for (int i=0; i<dayNamesBar.getChildCount(); i++) {
      TextView dayNameLabel = (TextView)dayNamesBar.getChildAt(i);
      if (dayNameLabel != null) {
        // For locales with country RO, the abbreviation is cut to its first two characters.
        if (Locale.getDefault().getCountry().equalsIgnoreCase("RO")){
          dayNameLabel.setText(dateFormat.format(cal.getTime()).substring(0,2).toUpperCase());
        } else {
          dayNameLabel.setText(dateFormat.format(cal.getTime()).toUpperCase());
        }
      }
      // roll stays inside the same week, so stepping past the last weekday wraps to the first
      // without changing week or month.
      cal.roll(Calendar.DAY_OF_WEEK, 1);
    }
  }

}
