/*
 * Creates the HotelGalleryFooter_ViewBinding that wires a HotelGalleryFooter's arrow buttons and
 * counter, and returns it as its Unbinder.
 */
package com.jalrenia.ui.views.photopager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelGalleryFooter_ViewBinder implements ViewBinder<HotelGalleryFooter> {
  @Override
  public Unbinder bind(Finder finder , HotelGalleryFooter target , Object source) {
    return new HotelGalleryFooter_ViewBinding<>(target , finder , source);
  }
}
