/*
 * Hands a hotel list element view to a binding that fills its image container and best-deal text
 * fields.
 */
package com.jalrenia.ui.views.hotelresults;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelListElementView_ViewBinder implements ViewBinder<HotelListElementView> {
  @Override
  public Unbinder bind(Finder finder, HotelListElementView target, Object source) {
    return new HotelListElementView_ViewBinding<>(target, finder, source);
  }
}
