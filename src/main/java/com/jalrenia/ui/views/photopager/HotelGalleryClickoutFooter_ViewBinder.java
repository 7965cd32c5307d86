/*
 * Hands a footer and its view source to a new HotelGalleryClickoutFooter_ViewBinding and returns
 * it as the Unbinder that later clears those bindings.
 */
package com.jalrenia.ui.views.photopager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelGalleryClickoutFooter_ViewBinder
    implements ViewBinder<HotelGalleryClickoutFooter> {
  @Override
  public Unbinder bind(Finder finder , HotelGalleryClickoutFooter target , Object source) {
    return new HotelGalleryClickoutFooter_ViewBinding<>(target , finder , source);
  }
}
