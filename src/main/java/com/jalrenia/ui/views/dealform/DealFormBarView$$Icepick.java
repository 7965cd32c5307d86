/*
 * Saves and restores DealFormBarView's mRoomTypeText in a Bundle that also nests the parent's
 * saved state. save stores the superclass state first and then adds the string; restore reads the
 * string and then hands the nested parent state on.
 */
package com.jalrenia.ui.views.dealform;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DealFormBarView$$Icepick<T extends DealFormBarView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS =
      new HashMap<String, icepick.Bundler<?>>();
  private static final Helper H =
      new Helper("com.jalrenia.ui.views.dealform.DealFormBarView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    // The cast assumes the state is the Bundle that save produced.
    Bundle bundle = (Bundle) state;
    target.mRoomTypeText = H.getString(bundle, "mRoomTypeText");
    // The nested parent state is passed up so superclass state is restored as well.
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putString(bundle, "mRoomTypeText", target.mRoomTypeText);
    return bundle;
  }
}
