/*
 * Creates the binding that fills a ClearHistoryViewHolder's button field from the given Finder and
 * source, and returns it as the Unbinder that clears it again.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSClearHistoryAdapterDelegate$ClearHistoryViewHolder_ViewBinder implements ViewBinder<CSClearHistoryAdapterDelegate.ClearHistoryViewHolder> {

    @Override
    public Unbinder bind(Finder finder, CSClearHistoryAdapterDelegate.ClearHistoryViewHolder target, Object source) {
        return new CSClearHistoryAdapterDelegate$ClearHistoryViewHolder_ViewBinding<>(target,
                finder, source);
    }
}
