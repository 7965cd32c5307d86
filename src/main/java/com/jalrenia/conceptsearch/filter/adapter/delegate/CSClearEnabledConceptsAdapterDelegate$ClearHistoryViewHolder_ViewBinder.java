/*
 * Binds a ClearHistoryViewHolder for ButterKnife by building the matching ViewBinding for the
 * given target, finder and source and returning it as the Unbinder that later releases the bound
 * view.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSClearEnabledConceptsAdapterDelegate$ClearHistoryViewHolder_ViewBinder implements ViewBinder<CSClearEnabledConceptsAdapterDelegate.ClearHistoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CSClearEnabledConceptsAdapterDelegate.ClearHistoryViewHolder target, Object source) {
    return new CSClearEnabledConceptsAdapterDelegate$ClearHistoryViewHolder_ViewBinding<>(target, finder, source);
  }
}
