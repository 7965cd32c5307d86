/*
 * Binder entry point for the activity: bind creates a view binding that looks up the activity's
 * views in the given source and assigns them to its fields.
 */
package com.jalrenia.maps.singlehotelmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleHotelMapActivity_ViewBinder implements ViewBinder<SingleHotelMapActivity> {
  @Override
  public Unbinder bind(Finder finder, SingleHotelMapActivity target, Object source) {
    return new SingleHotelMapActivity_ViewBinding<>(target, finder, source);
  }
}
