/*
 * Lets ButterKnife bind a CSEnabledFiltersViewHolder from the deal-form delegate. bind builds the
 * matching ViewBinding for the target, finder and source and returns it as the Unbinder that
 * releases the bound views.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CSDealFormEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinder implements ViewBinder<CSDealFormEnabledFiltersAdapterDelegate.CSEnabledFiltersViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CSDealFormEnabledFiltersAdapterDelegate.CSEnabledFiltersViewHolder target, Object source) {
    return new CSDealFormEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding<>(target, finder, source);
  }
}
