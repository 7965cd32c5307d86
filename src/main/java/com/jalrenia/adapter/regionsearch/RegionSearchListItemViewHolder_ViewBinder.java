/*
 * Lets ButterKnife bind a RegionSearchListItemViewHolder: bind creates a
 * RegionSearchListItemViewHolder_ViewBinding, which fills the holder's view fields and serves as
 * the Unbinder.
 */
package com.jalrenia.adapter.regionsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionSearchListItemViewHolder_ViewBinder implements ViewBinder<RegionSearchListItemViewHolder> {
  @Override
  public Unbinder bind(final Finder finder,
      final RegionSearchListItemViewHolder target, Object source) {
    return new RegionSearchListItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
