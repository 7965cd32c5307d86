/*
 * Connects six widget fields of the registration view to views looked up by id in the source, and
 * sets them all back to null on unbind. The binding keeps its target only between construction and
 * the first unbind.
 */
package com.jalrenia.memberarea.ui.screens.registration;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.ErrorEditTextGroup;
import com.jalrenia.memberarea.ui.views.IndicatorButtonGroup;
import com.jalrenia.memberarea.ui.views.PasswordEditTextGroup;
import com.jalrenia.trivagoui.button.RobotoTextView;

// Generated code from Butter Knife. Do not modify!
public class RegistrationScreenView_ViewBinding<T extends RegistrationScreenView> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so each view must be present in the source with the expected
   * type; the string passed only labels the field in failure messages.
   */
  public RegistrationScreenView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTermsAndConditionsTextView = finder.findRequiredViewAsType(source, R.id.termsAndConditionsTextView, "field 'mTermsAndConditionsTextView'", RobotoTextView.class);
    target.mNewsLetterCheckBox = finder.findRequiredViewAsType(source, R.id.sendNewsletterCheckBox, "field 'mNewsLetterCheckBox'", CheckBox.class);
    target.mRegisterButtonGroup = finder.findRequiredViewAsType(source, R.id.registerLoginButtonGroup, "field 'mRegisterButtonGroup'", IndicatorButtonGroup.class);
    target.mUsernameEditTextGroup = finder.findRequiredViewAsType(source, R.id.registrationEditTextGroup, "field 'mUsernameEditTextGroup'", ErrorEditTextGroup.class);
    target.mPasswordEditTextGroup = finder.findRequiredViewAsType(source, R.id.registrationPasswordEditTextGroup, "field 'mPasswordEditTextGroup'", PasswordEditTextGroup.class);
    // The login footer uses the same id as the footer in the password-reset success layout;
    // lookups search only this source, so the two don't clash.
    target.mShowLoginFooter = finder.findRequiredViewAsType(source, R.id.showLoginFooter, "field 'mShowLoginFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTermsAndConditionsTextView = null;
    target.mNewsLetterCheckBox = null;
    target.mRegisterButtonGroup = null;
    target.mUsernameEditTextGroup = null;
    target.mPasswordEditTextGroup = null;
    target.mShowLoginFooter = null;

    // Dropping the target makes the guard above reject any later call.
    this.target = null;
  }
}
