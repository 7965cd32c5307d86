/*
 * Creates the binding object that assigns the top amenities views to the target and returns it as
 * the Unbinder that later clears them.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelInformationTopAmenitiesView_ViewBinder implements ViewBinder<HotelInformationTopAmenitiesView> {
  @Override
  public Unbinder bind(Finder finder, HotelInformationTopAmenitiesView target, Object source) {
    return new HotelInformationTopAmenitiesView_ViewBinding<>(target, finder, source);
  }
}
