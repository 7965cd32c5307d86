/*
 * Saves and restores the button's label across instance state by wrapping the parent view state in
 * a Bundle. Both directions use the mLabel key under the prefix given to H.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RoomTypeSelectionButton$$Icepick<T extends com.jalrenia.ui.views.filter.roomselection.RoomTypeSelectionButton> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.ui.views.filter.roomselection.RoomTypeSelectionButton$$Icepick.", BUNDLERS);
  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.mLabel = H.getString(bundle, "mLabel");
    // Hands the unwrapped parent state on so the superclass restores its own part.
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putString(bundle, "mLabel", target.mLabel);
    return bundle;
  }

}
