/*
 * Butter Knife entry point that binds a HotelPricesFragment by creating a
 * HotelPricesFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.jalrenia.fragments.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelPricesFragment_ViewBinder implements ViewBinder<HotelPricesFragment> {
  @Override
  public Unbinder bind(Finder finder, HotelPricesFragment target, Object source) {
    return new HotelPricesFragment_ViewBinding<>(target, finder, source);
  }
}
