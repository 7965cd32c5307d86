/*
 * Creates the binding object that fills the toolbar's view fields from a source and returns it as
 * the Unbinder that later clears them.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelDetailFragmentToolbar_ViewBinder implements ViewBinder<HotelDetailFragmentToolbar> {
  @Override
  public Unbinder bind(Finder finder, HotelDetailFragmentToolbar target, Object source) {
    return new HotelDetailFragmentToolbar_ViewBinding<>(target, finder, source);
  }
}
