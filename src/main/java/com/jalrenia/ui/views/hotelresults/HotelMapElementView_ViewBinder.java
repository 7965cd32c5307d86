/*
 * Creates the binding for a map element view from the given finder, target and source.
 */
package com.jalrenia.ui.views.hotelresults;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelMapElementView_ViewBinder implements ViewBinder<HotelMapElementView> {
  @Override
  public Unbinder bind(Finder finder, HotelMapElementView target, Object source) {
    return new HotelMapElementView_ViewBinding<>(target, finder, source);
  }
}
