/*
 * Builds the view binding for CSEnabledFiltersViewHolder. bind passes the holder, the view finder
 * and the source view to a new
 * CSEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding, which it returns as the
 * Unbinder.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinder implements ViewBinder<CSEnabledFiltersAdapterDelegate.CSEnabledFiltersViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CSEnabledFiltersAdapterDelegate.CSEnabledFiltersViewHolder target, Object source) {
        return new CSEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding<>(target, finder, source);
    }
}
