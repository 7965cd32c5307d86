/*
 * Binds the single back-to-login footer field of the password-reset success view by id, and
 * releases it on unbind.
 */
package com.jalrenia.memberarea.ui.screens.passwordreset;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;

// Generated code from Butter Knife. Do not modify!
public class PasswordResetSuccessfulScreenView_ViewBinding<T extends PasswordResetSuccessfulScreenView> implements Unbinder {
  protected T target;

  public PasswordResetSuccessfulScreenView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBackToLoginFooter = finder.findRequiredViewAsType(source, R.id.showLoginFooter, "field 'mBackToLoginFooter'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call reaches this throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackToLoginFooter = null;

    this.target = null;
  }
}
