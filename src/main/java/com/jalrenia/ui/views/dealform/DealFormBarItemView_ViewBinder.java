/*
 * Factory that ButterKnife calls to create the binding object, which looks up and assigns the
 * item's two text views for a target.
 */
package com.jalrenia.ui.views.dealform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealFormBarItemView_ViewBinder implements ViewBinder<DealFormBarItemView> {

  @Override
  public Unbinder bind(Finder finder, DealFormBarItemView target, Object source) {
    return new DealFormBarItemView_ViewBinding<>(target, finder, source);
  }
}
