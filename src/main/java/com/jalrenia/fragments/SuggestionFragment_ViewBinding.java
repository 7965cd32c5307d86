/*
 * Binds a SuggestionFragment's suggestions RelativeLayout and suggestions RecyclerView when
 * constructed, and sets both fields to null in unbind. Each lookup is required and type-checked,
 * so a missing id or a view of a different class fails at construction. A repeated unbind throws.
 */
package com.jalrenia.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class SuggestionFragment_ViewBinding<T extends SuggestionFragment> implements Unbinder {
    protected T target;

    public SuggestionFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mSuggestionsLayout = finder.findRequiredViewAsType(source, R.id.suggestionsLayout, "field 'mSuggestionsLayout'", RelativeLayout.class);
        target.mSuggestionsRecyclerView = finder.findRequiredViewAsType(source, R.id.suggestionsRecyclerView, "field 'mSuggestionsRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mSuggestionsLayout = null;
        target.mSuggestionsRecyclerView = null;
        this.target = null;
    }
}
