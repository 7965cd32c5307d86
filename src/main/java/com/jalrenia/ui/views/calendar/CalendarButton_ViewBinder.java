/*
 * Butter Knife entry point for CalendarButton: bind passes the finder, target and source to a new
 * CalendarButton_ViewBinding, which does the lookup and is returned as the Unbinder.
 */
package com.jalrenia.ui.views.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarButton_ViewBinder implements ViewBinder<com.jalrenia.ui.views.calendar.CalendarButton> {
  @Override
  public Unbinder bind(Finder finder, com.jalrenia.ui.views.calendar.CalendarButton target, Object source) {
    return new com.jalrenia.ui.views.calendar.CalendarButton_ViewBinding<>(target, finder, source);
  }
}
