/*
 * Inflates the calendar navigation bar layout into this RelativeLayout and exposes its previous,
 * next and title views, so an owner can attach click listeners, toggle enabled state and set the
 * month title; the bar holds no navigation logic itself.
 */
package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

/**
 * Class representing the navigation bar for the calendar
 *
 */
public class CalendarNavigationBar extends RelativeLayout {

  private ImageButton nextMonthButton;
  private ImageButton previousMonthButton;
  private TrivagoTextView titleTextView;


  public CalendarNavigationBar(Context context) {
    super(context);
    initViews();
  }

  public CalendarNavigationBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public CalendarNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  /**
   * Every constructor calls this, so the three child fields are set as soon as construction ends;
   * a cast throws if an id names a view of another type.
   */
  private void initViews() {
    // Passing this as the root attaches the layout's children here, which is why the findViewById
    // calls below can reach them.
    inflate(getContext(), R.layout.calendar_navigation_bar, this);

    nextMonthButton = (ImageButton)findViewById(R.id.nextMonthButton);
    previousMonthButton = (ImageButton)findViewById(R.id.previousMonthButton);
    titleTextView = (TrivagoTextView)findViewById(R.id.titleTextView);
  }

  /**
   * Returns the held button itself, so listeners and enabled state set by callers act on the
   * visible view.
   */
  public ImageButton getNextMonthButton() {
    return nextMonthButton;
  }

  public ImageButton getPreviousMonthButton() {
    return previousMonthButton;
  }

  public TrivagoTextView getTitleTextView() {
    return titleTextView;
  }
}
