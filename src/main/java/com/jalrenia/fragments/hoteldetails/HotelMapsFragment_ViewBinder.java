/*
 * Butter Knife entry point that binds a HotelMapsFragment by creating a
 * HotelMapsFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.jalrenia.fragments.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelMapsFragment_ViewBinder implements ViewBinder<HotelMapsFragment> {
  @Override
  public Unbinder bind(Finder finder, HotelMapsFragment target, Object source) {
    return new HotelMapsFragment_ViewBinding<>(target, finder, source);
  }
}
