/*
 * Creates the binding object that assigns the gallery's pager and counter views to the target and
 * returns it as the Unbinder that clears them.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelDetailsGalleryPagerLayout_ViewBinder implements ViewBinder<HotelDetailsGalleryPagerLayout> {
  @Override
  public Unbinder bind(Finder finder, HotelDetailsGalleryPagerLayout target, Object source) {
    return new HotelDetailsGalleryPagerLayout_ViewBinding<>(target, finder, source);
  }
}
