/*
 * Fills CalendarButton's date label field from the source when constructed and clears it on
 * unbind; the target reference is held only until then.
 */
package com.jalrenia.ui.views.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class CalendarButton_ViewBinding<T extends com.jalrenia.ui.views.calendar.CalendarButton> implements Unbinder {
  protected T target;

  public CalendarButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TrivagoTextView, and the quoted
    // field name appears in that error.
    target.mCalendarButtonDateLabel = finder.findRequiredViewAsType(source, R.id.calendarButtonDateLabel, "field 'mCalendarButtonDateLabel'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls the target below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCalendarButtonDateLabel = null;

    this.target = null;
  }
}
