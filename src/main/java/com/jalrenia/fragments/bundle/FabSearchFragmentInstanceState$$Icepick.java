/*
 * Copies the six fab search state fields between a FabSearchFragmentInstanceState and a Bundle for
 * Icepick, each under its field name. save writes them after the parent injector's save, and
 * restore reads them back before calling the parent's restore.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import com.jalrenia.fragments.FabSearchFragment;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class FabSearchFragmentInstanceState$$Icepick<T extends FabSearchFragmentInstanceState> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper is built with this class-name key prefix and BUNDLERS. Nothing here fills BUNDLERS,
   * since no field needs a custom bundler.
   */
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.fragments.bundle.FabSearchFragmentInstanceState$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first start, leaves every field as it is.
    if (state == null) {
      return;
    }
    target.isFabVisible = H.getBoolean(state, "isFabVisible");
    target.fabColor = H.getInt(state, "fabColor");
    target.isSearchFragmentContainerVisible = H.getBoolean(state, "isSearchFragmentContainerVisible");
    target.isDimmed = H.getBoolean(state, "isDimmed");
    // The enum is stored as a Serializable, so it needs this cast back.
    target.floatingPanelState = (FabSearchFragment.FloatingPanelState) H.getSerializable(state, "floatingPanelState");
    target.isMapTeaserOpened = H.getBoolean(state, "isMapTeaserOpened");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isFabVisible", target.isFabVisible);
    H.putInt(state, "fabColor", target.fabColor);
    H.putBoolean(state, "isSearchFragmentContainerVisible", target.isSearchFragmentContainerVisible);
    H.putBoolean(state, "isDimmed", target.isDimmed);
    H.putSerializable(state, "floatingPanelState", target.floatingPanelState);
    H.putBoolean(state, "isMapTeaserOpened", target.isMapTeaserOpened);
  }
}
