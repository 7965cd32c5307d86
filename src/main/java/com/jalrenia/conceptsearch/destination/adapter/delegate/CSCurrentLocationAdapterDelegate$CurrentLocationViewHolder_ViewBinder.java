/*
 * Creates the binding that fills a CurrentLocationViewHolder's three view fields from the given
 * Finder and source, and returns it as the Unbinder that clears them.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSCurrentLocationAdapterDelegate$CurrentLocationViewHolder_ViewBinder implements ViewBinder<CSCurrentLocationAdapterDelegate.CurrentLocationViewHolder> {

    @Override
    public Unbinder bind(Finder finder, CSCurrentLocationAdapterDelegate.CurrentLocationViewHolder target, Object source) {
        return new CSCurrentLocationAdapterDelegate$CurrentLocationViewHolder_ViewBinding<>(target, finder, source);
    }
}
