/*
 * Creates the binding object for a TRiPartnerRatingsView target and returns it as the Unbinder
 * that later clears its bound fields.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TRiPartnerRatingsView_ViewBinder implements ViewBinder<TRiPartnerRatingsView> {
  @Override
  public Unbinder bind(Finder finder, TRiPartnerRatingsView target, Object source) {
    return new TRiPartnerRatingsView_ViewBinding<>(target, finder, source);
  }
}
