/*
 * Hands ButterKnife the binding for a spelling-suggestion row holder: bind wraps the target,
 * finder and source in a ViewBinding that looks up the holder's views and can later clear them.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSSpellingSuggestionAdapterDelegate$SpellingSuggestionItemViewHolder_ViewBinder implements ViewBinder<CSSpellingSuggestionAdapterDelegate.SpellingSuggestionItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CSSpellingSuggestionAdapterDelegate.SpellingSuggestionItemViewHolder target,
      Object source) {
    return new CSSpellingSuggestionAdapterDelegate$SpellingSuggestionItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
