/*
 * Builds the view binding for NoResultsViewHolder by passing the holder, the view finder and the
 * source view to a new CSNoResultsFiltersAdapterDelegate$NoResultsViewHolder_ViewBinding, which it
 * returns as the Unbinder.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSNoResultsFiltersAdapterDelegate$NoResultsViewHolder_ViewBinder implements ViewBinder<CSNoResultsFiltersAdapterDelegate.NoResultsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CSNoResultsFiltersAdapterDelegate.NoResultsViewHolder target, Object source) {
        return new CSNoResultsFiltersAdapterDelegate$NoResultsViewHolder_ViewBinding<>(target, finder, source);
    }
}
