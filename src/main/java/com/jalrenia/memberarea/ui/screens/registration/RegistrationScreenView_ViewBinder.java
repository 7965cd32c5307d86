/*
 * Lets Butter Knife bind the registration view; bind returns a binding that fills six widget
 * fields from the source and clears them later.
 */
package com.jalrenia.memberarea.ui.screens.registration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RegistrationScreenView_ViewBinder implements ViewBinder<RegistrationScreenView> {
  @Override public Unbinder bind(Finder finder, RegistrationScreenView target, Object source) {
    return new RegistrationScreenView_ViewBinding<>(target, finder, source);
  }
}
