/*
 * Lets Butter Knife bind the login-by-email view: bind returns a binding object that fills the
 * view's widget fields and can later clear them.
 */
package com.jalrenia.memberarea.ui.screens.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LoginViaEmailAndPasswordScreenView_ViewBinder implements ViewBinder<LoginViaEmailAndPasswordScreenView> {
  /**
   * The source is whatever the finder searches for the views by id.
   */
  @Override public Unbinder bind(Finder finder, LoginViaEmailAndPasswordScreenView target, Object source) {
    return new LoginViaEmailAndPasswordScreenView_ViewBinding<>(target, finder, source);
  }
}
