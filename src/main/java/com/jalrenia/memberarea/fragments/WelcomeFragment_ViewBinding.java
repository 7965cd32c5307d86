/*
 * Binds the welcome screen's toolbar, three sign-in buttons, terms text and progress bar layout
 * into WelcomeFragment fields, and sets them back to null on unbind. Every lookup is required and
 * typed, so a missing id or wrong view class stops binding.
 */
package com.jalrenia.memberarea.fragments;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
    /**
     * The fragment receiving the views. It is null after unbind.
     */
    protected T target;

    public WelcomeFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.mToolbar = finder.findRequiredViewAsType(obj, R.id.member_area_fragment_toolbar, "field 'mToolbar'", Toolbar.class);
        t.mFacebookButton = finder.findRequiredViewAsType(obj, R.id.welcome_fragment_facebook_button, "field 'mFacebookButton'", Button.class);
        t.mGoogleButton = finder.findRequiredViewAsType(obj, R.id.welcome_fragment_google_button, "field 'mGoogleButton'", Button.class);
        t.mMailButton = finder.findRequiredViewAsType(obj, R.id.welcome_fragment_email_button, "field 'mMailButton'", Button.class);
        t.mTermsAndConditions = finder.findRequiredViewAsType(obj, R.id.welcome_fragment_terms_and_conditions_textview, "field 'mTermsAndConditions'", TextView.class);
        // The progress bar layout uses the same id as on the other member-area screens.
        t.mProgressBarLayout = finder.findRequiredViewAsType(obj, R.id.fragment_member_area_progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected here, since the first call left the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mFacebookButton = null;
        target.mGoogleButton = null;
        target.mMailButton = null;
        target.mTermsAndConditions = null;
        target.mProgressBarLayout = null;

        this.target = null;
    }
}
