/*
 * Copies the viewToActivate string of a HotelDetailsActivityResults into a Bundle and back through
 * the Icepick helper. save lets the superclass write its fields first. restore leaves the target
 * untouched on a null bundle; otherwise it reads the string and then runs the superclass restore.
 */
package com.jalrenia.activities.extras;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HotelDetailsActivityResults$$Icepick<T extends HotelDetailsActivityResults> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.activities.extras.HotelDetailsActivityResults$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.viewToActivate = H.getString(state, "viewToActivate");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "viewToActivate", target.viewToActivate);
  }
}
