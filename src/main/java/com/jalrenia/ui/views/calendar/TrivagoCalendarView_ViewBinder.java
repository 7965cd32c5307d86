/*
 * Creates a TrivagoCalendarView_ViewBinding for the target; that binding looks up the views in the
 * source and is returned as the Unbinder.
 */
package com.jalrenia.ui.views.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrivagoCalendarView_ViewBinder implements ViewBinder<TrivagoCalendarView> {
  @Override
  public Unbinder bind(Finder finder, TrivagoCalendarView target, Object source) {
    return new TrivagoCalendarView_ViewBinding<>(target, finder, source);
  }
}
