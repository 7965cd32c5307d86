/*
 * Supplies ButterKnife with a HotelListActivity_ViewBinding for a given activity, finder and view
 * source.
 */
package com.jalrenia.memberarea.hotellist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelListActivity_ViewBinder implements ViewBinder<HotelListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final HotelListActivity target,
      final Object source) {
    return new HotelListActivity_ViewBinding<>(target, finder, source);
  }
}
