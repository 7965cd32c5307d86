/*
 * Binds a LocaleFragment's mRecyclerView from the recyclerView id when constructed and sets it
 * back to null in unbind. Calling unbind twice throws, because target is cleared on the first
 * call.
 */
package com.jalrenia.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class LocaleFragment_ViewBinding<T extends LocaleFragment> implements Unbinder {
    protected T target;

    public LocaleFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        this.target = null;
    }
}
