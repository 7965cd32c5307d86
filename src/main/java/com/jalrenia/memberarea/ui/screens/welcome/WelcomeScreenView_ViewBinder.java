/*
 * Gives Butter Knife a factory for WelcomeScreenView: bind creates a
 * WelcomeScreenView_ViewBinding, which fills the view's fields and is returned as the Unbinder.
 */
package com.jalrenia.memberarea.ui.screens.welcome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WelcomeScreenView_ViewBinder implements ViewBinder<WelcomeScreenView> {
  @Override public Unbinder bind(Finder finder, WelcomeScreenView target, Object source) {
    return new WelcomeScreenView_ViewBinding<>(target, finder, source);
  }
}
