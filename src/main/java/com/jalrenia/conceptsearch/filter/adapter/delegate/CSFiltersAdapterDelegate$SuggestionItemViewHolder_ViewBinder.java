/*
 * Builds the view binding for SuggestionItemViewHolder by passing the holder, the view finder and
 * the source view to a new CSFiltersAdapterDelegate$SuggestionItemViewHolder_ViewBinding, which it
 * returns as the Unbinder.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSFiltersAdapterDelegate$SuggestionItemViewHolder_ViewBinder implements ViewBinder<CSFiltersAdapterDelegate.SuggestionItemViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CSFiltersAdapterDelegate.SuggestionItemViewHolder target, Object source) {
        return new CSFiltersAdapterDelegate$SuggestionItemViewHolder_ViewBinding<>(target, finder, source);
    }
}
