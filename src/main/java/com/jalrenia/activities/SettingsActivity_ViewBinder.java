/*
 * Lets Butter Knife bind a SettingsActivity by creating its SettingsActivity_ViewBinding, whose
 * Unbinder later clears those bindings.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
