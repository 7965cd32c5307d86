/*
 * Hands ButterKnife a binding that fills a filter-field row holder's views from the given source;
 * the returned Unbinder clears them again.
 */
package com.jalrenia.adapter.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvancedFilterFieldsRecyclerViewAdapter$AdvancedFilterFieldsRecyclerViewHolder_ViewBinder implements ViewBinder<AdvancedFilterFieldsRecyclerViewAdapter.AdvancedFilterFieldsRecyclerViewHolder> {
  @Override
  public Unbinder bind(final Finder finder,
      final AdvancedFilterFieldsRecyclerViewAdapter.AdvancedFilterFieldsRecyclerViewHolder target,
      Object source) {
    return new AdvancedFilterFieldsRecyclerViewAdapter$AdvancedFilterFieldsRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
