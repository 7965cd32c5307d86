/*
 * Fills the confirmation screen's toolbar and back button fields from the view source, and clears
 * both on unbind. Both lookups are required, so the content holding the back button must already
 * be in the source.
 */
package com.jalrenia.memberarea.fragments;

import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class SuccessfulForgotPasswordFragment_ViewBinding<T extends SuccessfulForgotPasswordFragment> implements Unbinder {
    protected T target;

    public SuccessfulForgotPasswordFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.mToolbar = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_toolbar, "field 'mToolbar'", Toolbar.class);
        t.mBackButton = finder.findRequiredViewAsType(obj, R.id.successful_forgot_password_fragment_back_button, "field 'mBackButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This throws if unbind already ran, because the target is nulled at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mBackButton = null;

        this.target = null;
    }
}
