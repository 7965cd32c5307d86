/*
 * Assigns and clears the three @BindView fields of ForgotPasswordScreenView. The constructor looks
 * each id up in source and stores the typed view on target; unbind nulls those fields and drops
 * target, so an instance can be unbound only once.
 */
package com.jalrenia.memberarea.ui.screens.forgotpassword;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.ErrorEditTextGroup;
import com.jalrenia.memberarea.ui.views.IndicatorButtonGroup;

public class ForgotPasswordScreenView_ViewBinding<T extends ForgotPasswordScreenView> implements Unbinder {
  protected T target;

  public ForgotPasswordScreenView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mUsernameEditTextGroup = finder.findRequiredViewAsType(source, R.id.forgetPasswordEmailEditTextGroup, "field 'mUsernameEditTextGroup'", ErrorEditTextGroup.class);
    target.mLoginButtonGroup = finder.findRequiredViewAsType(source, R.id.forgetPasswordSendButtonGroup, "field 'mLoginButtonGroup'", IndicatorButtonGroup.class);
    target.mShowLoginFooter = finder.findRequiredViewAsType(source, R.id.showRegistrationFooter, "field 'mShowLoginFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsernameEditTextGroup = null;
    target.mLoginButtonGroup = null;
    target.mShowLoginFooter = null;

    this.target = null;
  }
}
