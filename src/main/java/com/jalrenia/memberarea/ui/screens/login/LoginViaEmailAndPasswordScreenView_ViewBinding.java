/*
 * Connects five widget fields of the login-by-email view to views found by id in the given source,
 * and releases them again on unbind. The constructor must run before the view reads these fields;
 * unbind sets each field back to null and drops the target, so a second unbind throws.
 */
package com.jalrenia.memberarea.ui.screens.login;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.ErrorEditTextGroup;
import com.jalrenia.memberarea.ui.views.IndicatorButtonGroup;
import com.jalrenia.memberarea.ui.views.PasswordEditTextGroup;
import com.jalrenia.ui.views.RobotoButton;

// Generated code from Butter Knife. Do not modify!
public class LoginViaEmailAndPasswordScreenView_ViewBinding<T extends LoginViaEmailAndPasswordScreenView> implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  public LoginViaEmailAndPasswordScreenView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes a label naming the field, so a missing id or wrong view type reports
    // which field could not be bound.
    target.mUsernameEditTextGroup = finder.findRequiredViewAsType(source, R.id.loginViaEmailAndPasswordEmailEditTextGroup, "field 'mUsernameEditTextGroup'", ErrorEditTextGroup.class);
    target.mPasswordEditTextGroup = finder.findRequiredViewAsType(source, R.id.loginViaEmailAndPasswordPasswordEditTextGroup, "field 'mPasswordEditTextGroup'", PasswordEditTextGroup.class);
    target.mLoginButtonGroup = finder.findRequiredViewAsType(source, R.id.loginViaEmailAndPasswordLoginButtonGroup, "field 'mLoginButtonGroup'", IndicatorButtonGroup.class);
    target.mForgotPasswordButton = finder.findRequiredViewAsType(source, R.id.loginViaEmailAndPasswordForgotPasswordButton, "field 'mForgotPasswordButton'", RobotoButton.class);
    target.mShowRegistrationFooter = finder.findRequiredViewAsType(source, R.id.showRegistrationFooter, "field 'mShowRegistrationFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsernameEditTextGroup = null;
    target.mPasswordEditTextGroup = null;
    target.mLoginButtonGroup = null;
    target.mForgotPasswordButton = null;
    target.mShowRegistrationFooter = null;

    // Clearing the target last makes any later unbind stop at the guard above.
    this.target = null;
  }
}
