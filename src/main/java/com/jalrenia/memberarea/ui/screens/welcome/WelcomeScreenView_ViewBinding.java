/*
 * Looks up each of WelcomeScreenView's seven annotated child views by id and assigns them to its
 * fields, then serves as the Unbinder that clears them again. It holds the target between binding
 * and unbinding, and unbind may succeed only once.
 */
package com.jalrenia.memberarea.ui.screens.welcome;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.common.SignInButton;
import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.CustomFacebookLoginButton;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.button.RobotoTextView;

// Generated code from Butter Knife. Do not modify!
public class WelcomeScreenView_ViewBinding<T extends WelcomeScreenView> implements Unbinder {
  protected T target;

  public WelcomeScreenView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type. Every field is therefore non-null once construction finishes.
    target.mLoginViaEmailAndPasswordButton = finder.findRequiredViewAsType(source, R.id.loginViaEmailAndPasswordButton, "field 'mLoginViaEmailAndPasswordButton'", RobotoButton.class);
    target.mTermsAndConditionsTextView = finder.findRequiredViewAsType(source, R.id.termsAndConditionsTextView, "field 'mTermsAndConditionsTextView'", RobotoTextView.class);
    target.mLoginViaFacebookButton = finder.findRequiredViewAsType(source, R.id.loginViaFacebookButton, "field 'mLoginViaFacebookButton'", CustomFacebookLoginButton.class);
    target.mLoginViaGoogleButton = finder.findRequiredViewAsType(source, R.id.loginViaGoogleButton, "field 'mLoginViaGoogleButton'", SignInButton.class);
    target.mButtonIndicator = finder.findRequiredViewAsType(source, R.id.buttonLoadingIndicator, "field 'mButtonIndicator'", ProgressBar.class);
    target.mButtonContainer = finder.findRequiredViewAsType(source, R.id.buttonContainer, "field 'mButtonContainer'", LinearLayout.class);
    target.mShowRegistrationFooter = finder.findRequiredViewAsType(source, R.id.showRegistrationFooter, "field 'mShowRegistrationFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call on the same binding throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginViaEmailAndPasswordButton = null;
    target.mTermsAndConditionsTextView = null;
    target.mLoginViaFacebookButton = null;
    target.mLoginViaGoogleButton = null;
    target.mButtonIndicator = null;
    target.mButtonContainer = null;
    target.mShowRegistrationFooter = null;

    // Dropping the target reference releases the view and arms the check above.
    this.target = null;
  }
}
