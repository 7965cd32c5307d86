/*
 * Finds the clear-history button by resource id and stores it in the holder's field; the Finder
 * fails if the view is absent or is not a TextView. unbind nulls that field and the target.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSClearHistoryAdapterDelegate$ClearHistoryViewHolder_ViewBinding<T extends CSClearHistoryAdapterDelegate.ClearHistoryViewHolder> implements Unbinder {

    protected T target;

    public CSClearHistoryAdapterDelegate$ClearHistoryViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.clearHistoryButton = finder.findRequiredViewAsType(source, R.id.concept_search_clear_history_button, "field 'clearHistoryButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clearHistoryButton = null;

        this.target = null;
    }
}
