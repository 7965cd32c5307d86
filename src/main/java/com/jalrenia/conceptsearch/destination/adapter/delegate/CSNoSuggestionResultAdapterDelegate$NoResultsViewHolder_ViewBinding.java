/*
 * Looks up the single text view of a no-results row by id, stores it in the holder, and clears it
 * on unbind. A null target marks a binding that has already been released.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class CSNoSuggestionResultAdapterDelegate$NoResultsViewHolder_ViewBinding<T extends CSNoSuggestionResultAdapterDelegate.NoResultsViewHolder> implements Unbinder {
    protected T target;

    public CSNoSuggestionResultAdapterDelegate$NoResultsViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.searchTermTextView = finder.findRequiredViewAsType(source, R.id.concept_no_result_destination_details_text, "field 'searchTermTextView'", TrivagoTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchTermTextView = null;

        // Clearing target here is what triggers the check above on any later call.
        this.target = null;
    }
}
