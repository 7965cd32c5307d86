/*
 * Binds the thirteen views of the sign-up screen into SignUpFragment fields, and sets each back to
 * null on unbind. The parent layout, progress bar layout and toolbar share their ids with the
 * other member-area screens. A single unbind is allowed per binding, enforced by nulling the
 * stored target.
 */
package com.jalrenia.memberarea.fragments;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class SignUpFragment_ViewBinding<T extends SignUpFragment> implements Unbinder {
    /**
     * The fragment being filled. It is null once unbind has run.
     */
    protected T target;

    public SignUpFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.mParentLayout = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_layout, "field 'mParentLayout'", FrameLayout.class);
        t.mProgressBarLayout = finder.findRequiredViewAsType(obj, R.id.fragment_member_area_progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        t.mToolbar = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_toolbar, "field 'mToolbar'", Toolbar.class);
        t.mSignUpButton = finder.findRequiredViewAsType(obj, R.id.signup_fragment_signup_button, "field 'mSignUpButton'", Button.class);
        // Here the shared secondary action ids feed the login text and button. The login screen
        // binds the same ids as its sign-up text and button.
        t.mLoginText = finder.findRequiredViewAsType(obj, R.id.secondary_action_text, "field 'mLoginText'", TextView.class);
        t.mLoginButton = finder.findRequiredViewAsType(obj, R.id.secondary_action_button, "field 'mLoginButton'", Button.class);
        t.mEmailTextInputLayout = finder.findRequiredViewAsType(obj, R.id.signup_fragment_email_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
        t.mPasswordTextInputLayout = finder.findRequiredViewAsType(obj, R.id.signup_fragment_password_input_layout, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
        t.mEmailEditText = finder.findRequiredViewAsType(obj, R.id.signup_fragment_email_edittext, "field 'mEmailEditText'", TextInputEditText.class);
        t.mPasswordEditText = finder.findRequiredViewAsType(obj, R.id.signup_fragment_password_edittext, "field 'mPasswordEditText'", TextInputEditText.class);
        t.mShowPasswordOverlay = finder.findRequiredViewAsType(obj, R.id.signup_fragment_show_password_overlay, "field 'mShowPasswordOverlay'", LinearLayout.class);
        // The newsletter option must be a CheckBox in the layout, or the typed lookup fails.
        t.mNewsletterCheckbox = finder.findRequiredViewAsType(obj, R.id.signup_fragment_newsletter_checkbox, "field 'mNewsletterCheckbox'", CheckBox.class);
        t.mTermsAndConditions = finder.findRequiredViewAsType(obj, R.id.signup_fragment_terms_and_conditions_textview, "field 'mTermsAndConditions'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParentLayout = null;
        target.mProgressBarLayout = null;
        target.mToolbar = null;
        target.mSignUpButton = null;
        target.mLoginText = null;
        target.mLoginButton = null;
        target.mEmailTextInputLayout = null;
        target.mPasswordTextInputLayout = null;
        target.mEmailEditText = null;
        target.mPasswordEditText = null;
        target.mShowPasswordOverlay = null;
        target.mNewsletterCheckbox = null;
        target.mTermsAndConditions = null;

        // Dropping the target completes the unbind and arms the guard above.
        this.target = null;
    }
}
