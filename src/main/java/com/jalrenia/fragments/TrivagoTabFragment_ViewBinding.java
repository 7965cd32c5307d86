/*
 * Binds the fragment's mProgressBar from the progressBar id on construction and sets it to null in
 * unbind. Calling unbind after target has been cleared throws IllegalStateException.
 */
package com.jalrenia.fragments;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class TrivagoTabFragment_ViewBinding<T extends TrivagoTabFragment> implements Unbinder {
    protected T target;

    public TrivagoTabFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mProgressBar = null;
        this.target = null;
    }
}
