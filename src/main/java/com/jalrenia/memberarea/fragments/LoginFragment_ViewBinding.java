/*
 * Binds eleven views of the login screen from a view source into LoginFragment fields, and sets
 * each one back to null on unbind. The parent layout, progress bar layout and toolbar use the same
 * ids as the other member-area screens. The sign-up text and button use the shared secondary
 * action ids. The remaining views use login-specific ids.
 */
package com.jalrenia.memberarea.fragments;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null so that a second call is rejected.
     */
    protected T target;

    public LoginFragment_ViewBinding(T t, Finder finder, Object obj) {
        // The target is stored before the lookups run, so if a later lookup throws, the fields
        // assigned before it keep their views.
        this.target = t;
        t.mParentLayout = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_layout, "field 'mParentLayout'", FrameLayout.class);
        t.mProgressBarLayout = finder.findRequiredViewAsType(obj, R.id.fragment_member_area_progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        t.mToolbar = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_toolbar, "field 'mToolbar'", Toolbar.class);
        t.mButtonsLayout = finder.findRequiredViewAsType(obj, R.id.login_fragment_buttons_layout, "field 'mButtonsLayout'", LinearLayout.class);
        t.mSignUpText = finder.findRequiredViewAsType(obj, R.id.secondary_action_text, "field 'mSignUpText'", TextView.class);
        t.mSignUpButton = finder.findRequiredViewAsType(obj, R.id.secondary_action_button, "field 'mSignUpButton'", Button.class);
        t.mEmailTextInputLayout = finder.findRequiredViewAsType(obj, R.id.login_fragment_email_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
        t.mEmailEditText = finder.findRequiredViewAsType(obj, R.id.login_fragment_email_edittext, "field 'mEmailEditText'", TextInputEditText.class);
        t.mPasswordTextInputLayout = finder.findRequiredViewAsType(obj, R.id.login_fragment_password_input_layout, "field 'mPasswordTextInputLayout'", TextInputLayout.class);
        t.mPasswordEditText = finder.findRequiredViewAsType(obj, R.id.login_fragment_password_edittext, "field 'mPasswordEditText'", TextInputEditText.class);
        // The show-password overlay is looked up as a LinearLayout, so the typed lookup fails if
        // the layout declares it as a different class.
        t.mShowPasswordOverlay = finder.findRequiredViewAsType(obj, R.id.login_fragment_show_password_overlay, "field 'mShowPasswordOverlay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind has finished, so this guard rejects
        // double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParentLayout = null;
        target.mProgressBarLayout = null;
        target.mToolbar = null;
        target.mButtonsLayout = null;
        target.mSignUpText = null;
        target.mSignUpButton = null;
        target.mEmailTextInputLayout = null;
        target.mEmailEditText = null;
        target.mPasswordTextInputLayout = null;
        target.mPasswordEditText = null;
        target.mShowPasswordOverlay = null;

        // Clearing the target last makes the guard above trip on any later call.
        this.target = null;
    }
}
