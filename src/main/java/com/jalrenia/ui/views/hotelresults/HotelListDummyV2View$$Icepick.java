/*
 * Carries the view's animate-children flag through saved instance state: save wraps the parent
 * state in a Bundle and adds the flag, and restore reads the flag back before passing the wrapped
 * parent state up.
 */
package com.jalrenia.ui.views.hotelresults;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HotelListDummyV2View$$Icepick<T extends HotelListDummyV2View> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.ui.views.hotelresults.HotelListDummyV2View$$Icepick.", BUNDLERS);
  @Override
  public Parcelable restore(T target, Parcelable state) {
    // The cast relies on state being the Bundle that save below returns.
    Bundle bundle = (Bundle) state;
    target.mShouldAnimateChildren = H.getBoolean(bundle, "mShouldAnimateChildren");
    return super.restore(target, H.getParent(bundle));
  }

  @Override
  public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putBoolean(bundle, "mShouldAnimateChildren", target.mShouldAnimateChildren);
    return bundle;
  }
}
