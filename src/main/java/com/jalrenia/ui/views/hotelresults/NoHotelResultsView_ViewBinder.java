/*
 * Creates the binding that fills the no-results view's text and calendar buttons and wires their
 * clicks.
 */
package com.jalrenia.ui.views.hotelresults;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoHotelResultsView_ViewBinder implements ViewBinder<NoHotelResultsView> {
  @Override
  public Unbinder bind(Finder finder, NoHotelResultsView target, Object source) {
    return new NoHotelResultsView_ViewBinding<>(target, finder, source);
  }
}
