/*
 * Lets Butter Knife bind the password-reset success view: bind returns a binding that fills its
 * footer field from the source and can later clear it.
 */
package com.jalrenia.memberarea.ui.screens.passwordreset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PasswordResetSuccessfulScreenView_ViewBinder implements ViewBinder<PasswordResetSuccessfulScreenView> {
  @Override public Unbinder bind(Finder finder, PasswordResetSuccessfulScreenView target, Object source) {
    return new PasswordResetSuccessfulScreenView_ViewBinding<>(target, finder, source);
  }
}
