/*
 * Connects Butter Knife's ViewBinder contract to the search suggestion row holder: bind creates
 * the binding that fills the holder's five view fields and returns it as the Unbinder.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSSearchSuggestionAdapterDelegate$SuggestionItemViewHolder_ViewBinder
        implements ViewBinder<CSSearchSuggestionAdapterDelegate.SuggestionItemViewHolder> {
    @Override
    public Unbinder bind(Finder finder, final CSSearchSuggestionAdapterDelegate.SuggestionItemViewHolder target, Object source) {
        return new CSSearchSuggestionAdapterDelegate$SuggestionItemViewHolder_ViewBinding<>(target, finder, source);
    }
}
