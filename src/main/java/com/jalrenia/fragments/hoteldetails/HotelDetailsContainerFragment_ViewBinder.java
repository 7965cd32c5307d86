/*
 * Lets Butter Knife bind a HotelDetailsContainerFragment. Each call returns a new binding that
 * looks up its views from the source.
 */
package com.jalrenia.fragments.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelDetailsContainerFragment_ViewBinder implements ViewBinder<HotelDetailsContainerFragment> {
  @Override
  public Unbinder bind(Finder finder, HotelDetailsContainerFragment target, Object source) {
    return new HotelDetailsContainerFragment_ViewBinding<>(target, finder, source);
  }
}
