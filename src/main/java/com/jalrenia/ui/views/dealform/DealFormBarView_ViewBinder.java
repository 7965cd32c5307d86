/*
 * Factory that ButterKnife calls to create the binding object, which fills DealFormBarView's five
 * view fields.
 */
package com.jalrenia.ui.views.dealform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DealFormBarView_ViewBinder implements ViewBinder<DealFormBarView> {

  @Override
  public Unbinder bind(Finder finder, DealFormBarView target, Object source) {
    return new DealFormBarView_ViewBinding<>(target, finder, source);
  }
}
