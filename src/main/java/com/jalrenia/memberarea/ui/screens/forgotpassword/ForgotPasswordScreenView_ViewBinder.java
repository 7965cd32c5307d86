/*
 * Tells ButterKnife how to bind a ForgotPasswordScreenView. Each bind call creates a
 * ForgotPasswordScreenView_ViewBinding, which fills the view's fields from source and is returned
 * as the Unbinder.
 */
package com.jalrenia.memberarea.ui.screens.forgotpassword;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotPasswordScreenView_ViewBinder implements ViewBinder<ForgotPasswordScreenView> {
  @Override
  public Unbinder bind(Finder finder, ForgotPasswordScreenView target, Object source) {
    return new ForgotPasswordScreenView_ViewBinding<>(target, finder, source);
  }
}
