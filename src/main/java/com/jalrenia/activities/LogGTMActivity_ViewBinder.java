/*
 * ButterKnife entry point for LogGTMActivity: bind creates the binding that fills the activity's
 * log text view from source.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogGTMActivity_ViewBinder implements ViewBinder<LogGTMActivity> {
  @Override
  public Unbinder bind(Finder $finder, LogGTMActivity target, Object source) {
    return new LogGTMActivity_ViewBinding<>(target, $finder, source);
  }
}
