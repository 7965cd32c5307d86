/*
 * Creates the binding that fills a hotel list layout's recycler, no-results and loading
 * placeholder fields.
 */
package com.jalrenia.ui.views.hotelresults;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelListLayout_ViewBinder implements ViewBinder<HotelListLayout> {
  @Override
  public Unbinder bind(Finder finder, HotelListLayout target, Object source) {
    return new HotelListLayout_ViewBinding<>(target, finder, source);
  }
}
