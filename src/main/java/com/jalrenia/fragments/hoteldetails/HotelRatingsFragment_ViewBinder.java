/*
 * Butter Knife entry point that binds a HotelRatingsFragment by creating a
 * HotelRatingsFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.jalrenia.fragments.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelRatingsFragment_ViewBinder implements ViewBinder<HotelRatingsFragment> {
  @Override
  public Unbinder bind(Finder finder, HotelRatingsFragment target, Object source) {
    return new HotelRatingsFragment_ViewBinding<>(target, finder, source);
  }
}
