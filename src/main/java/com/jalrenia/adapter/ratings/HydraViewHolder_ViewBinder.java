/*
 * Hands ButterKnife a binding that fills a HydraViewHolder's views from the source view.
 */
package com.jalrenia.adapter.ratings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HydraViewHolder_ViewBinder implements ViewBinder<HydraViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final HydraViewHolder target, Object source) {
    return new HydraViewHolder_ViewBinding<>(target, finder, source);
  }
}
