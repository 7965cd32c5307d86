/*
 * Connects Butter Knife's ViewBinder contract to the history row holder: bind builds a binding
 * object that fills the holder's view fields and returns it as the Unbinder.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSHistoryAdapterDelegate$HistoryItemViewHolder_ViewBinder
        implements ViewBinder<CSHistoryAdapterDelegate.HistoryItemViewHolder> {
    @Override
    public Unbinder bind(Finder finder, final CSHistoryAdapterDelegate.HistoryItemViewHolder target, Object source) {
        return new CSHistoryAdapterDelegate$HistoryItemViewHolder_ViewBinding<>(target, finder, source);
    }
}
