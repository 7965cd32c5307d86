/*
 * Fills and later clears the two FrameLayout fields of a MemberAreaActivity, the container and
 * content views. The constructor looks both up by ID through the Finder. unbind nulls them and
 * drops the target, so it works only once.
 */
package com.jalrenia.memberarea.activities;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;

public class MemberAreaActivity_ViewBinding<T extends MemberAreaActivity> implements Unbinder {
    protected T target;

    public MemberAreaActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted field name is used in ButterKnife's error when the view is missing or is not
        // a FrameLayout.
        target.mContainerView = finder.findRequiredViewAsType(source, R.id.memberAreaContainer, "field 'mContainerView'", FrameLayout.class);
        target.mContentView = finder.findRequiredViewAsType(source, R.id.memberAreaActivityContentView, "field 'mContentView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainerView = null;
        target.mContentView = null;

        this.target = null;
    }
}
