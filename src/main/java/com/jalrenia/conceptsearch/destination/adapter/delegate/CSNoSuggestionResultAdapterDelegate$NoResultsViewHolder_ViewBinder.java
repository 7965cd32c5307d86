/*
 * Connects Butter Knife's ViewBinder contract to the no-results row holder: bind constructs the
 * binding that fills the holder's text view field and returns it as the Unbinder.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSNoSuggestionResultAdapterDelegate$NoResultsViewHolder_ViewBinder
        implements ViewBinder<CSNoSuggestionResultAdapterDelegate.NoResultsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, final CSNoSuggestionResultAdapterDelegate.NoResultsViewHolder target, Object source) {
        return new CSNoSuggestionResultAdapterDelegate$NoResultsViewHolder_ViewBinding<>(target, finder, source);
    }
}
