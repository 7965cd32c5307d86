/*
 * Looks up the forgot-password screen's views in the given source and stores them in the
 * fragment's fields, then sets those fields back to null on unbind. The constructor fills
 * everything at once. Each instance serves one fragment, and unbind succeeds only once.
 */
package com.jalrenia.memberarea.fragments;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    public ForgotPasswordFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // Each lookup requires the view to exist with the given class. In Butter Knife a missing
        // or mismatched view throws, and the quoted text names the field in that error.
        t.mCoordinatorLayout = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_layout, "field 'mCoordinatorLayout'", FrameLayout.class);
        t.mProgressBarLayout = finder.findRequiredViewAsType(obj, R.id.fragment_member_area_progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        t.mToolbar = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_toolbar, "field 'mToolbar'", Toolbar.class);
        t.mEmailTextInputLayout = finder.findRequiredViewAsType(obj, R.id.forgot_password_fragment_email_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
        t.mEmailEditText = finder.findRequiredViewAsType(obj, R.id.forgot_password_fragment_email_edittext, "field 'mEmailEditText'", TextInputEditText.class);
        t.mForgotPasswordButton = finder.findRequiredViewAsType(obj, R.id.forgot_password_fragment_forgot_password_button, "field 'mForgotPasswordButton'", Button.class);
        // The sign-up text and button come from the shared secondary action ids rather than from
        // ids specific to this screen.
        t.mSignUpText = finder.findRequiredViewAsType(obj, R.id.secondary_action_text, "field 'mSignUpText'", TextView.class);
        t.mSignUpButton = finder.findRequiredViewAsType(obj, R.id.secondary_action_button, "field 'mSignUpButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoordinatorLayout = null;
        target.mProgressBarLayout = null;
        target.mToolbar = null;
        target.mEmailTextInputLayout = null;
        target.mEmailEditText = null;
        target.mForgotPasswordButton = null;
        target.mSignUpText = null;
        target.mSignUpButton = null;

        this.target = null;
    }
}
