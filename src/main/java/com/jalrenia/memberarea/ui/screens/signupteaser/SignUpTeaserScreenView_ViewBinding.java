/*
 * Binds seven child views of a sign-up teaser screen to fields on its target by resource id, and
 * later clears them. The constructor looks up each view in the source and stores it on the target.
 * unbind nulls every one of those fields and then drops the target reference, so it must follow
 * construction and can succeed only once.
 */
package com.jalrenia.memberarea.ui.screens.signupteaser;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.common.SignInButton;
import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.CustomFacebookLoginButton;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.button.RobotoTextView;

public class SignUpTeaserScreenView_ViewBinding<T extends SignUpTeaserScreenView> implements Unbinder {
  protected T target;

  public SignUpTeaserScreenView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class, and the quoted
    // field name is used in that error message.
    target.mLoginViaFacebookButton = finder.findRequiredViewAsType(source, R.id.loginViaFacebookButton, "field 'mLoginViaFacebookButton'", CustomFacebookLoginButton.class);
    target.mLoginViaGoogleButton = finder.findRequiredViewAsType(source, R.id.loginViaGoogleButton, "field 'mLoginViaGoogleButton'", SignInButton.class);
    target.mSignUpViaEmailAndPasswordButton = finder.findRequiredViewAsType(source, R.id.signUpViaEmailAndPasswordButton, "field 'mSignUpViaEmailAndPasswordButton'", RobotoButton.class);
    target.mTermsAndConditionsTextView = finder.findRequiredViewAsType(source, R.id.termsAndConditionsTextView, "field 'mTermsAndConditionsTextView'", RobotoTextView.class);
    target.mButtonIndicator = finder.findRequiredViewAsType(source, R.id.buttonLoadingIndicator, "field 'mButtonIndicator'", ProgressBar.class);
    target.mButtonContainer = finder.findRequiredViewAsType(source, R.id.buttonContainer, "field 'mButtonContainer'", LinearLayout.class);
    target.mShowLoginFooter = finder.findRequiredViewAsType(source, R.id.showLoginFooter, "field 'mShowLoginFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginViaFacebookButton = null;
    target.mLoginViaGoogleButton = null;
    target.mSignUpViaEmailAndPasswordButton = null;
    target.mTermsAndConditionsTextView = null;
    target.mButtonIndicator = null;
    target.mButtonContainer = null;
    target.mShowLoginFooter = null;

    // Clearing the reference last is what makes any later unbind throw instead of touching the
    // target again.
    this.target = null;
  }
}
