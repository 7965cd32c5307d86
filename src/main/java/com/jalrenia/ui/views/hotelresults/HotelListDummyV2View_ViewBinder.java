/*
 * Creates the binding that fills the dummy loading view's text and container fields and can later
 * clear them.
 */
package com.jalrenia.ui.views.hotelresults;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelListDummyV2View_ViewBinder implements ViewBinder<HotelListDummyV2View> {
  @Override
  public Unbinder bind(Finder finder, HotelListDummyV2View target, Object source) {
    return new HotelListDummyV2View_ViewBinding<>(target, finder, source);
  }
}
