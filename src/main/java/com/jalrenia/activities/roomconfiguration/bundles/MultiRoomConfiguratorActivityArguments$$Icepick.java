/*
 * Copies the two argument fields to and from a Bundle as Serializable values, under keys built
 * from H's prefix and the field names. restore leaves the target unchanged when the bundle is
 * null; save writes parent state first, while restore reads it last.
 */
package com.jalrenia.activities.roomconfiguration.bundles;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MultiRoomConfiguratorActivityArguments$$Icepick<T extends MultiRoomConfiguratorActivityArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * Each key is this prefix plus a field name, keeping these entries apart from others in the same
   * Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves both fields unchanged and skips the parent restore as well.
    if (state == null) {
      return;
    }
    target.roomButtonType = H.getSerializable(state, "roomButtonType");
    target.multiRooms = H.getSerializable(state, "multiRooms");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "roomButtonType", target.roomButtonType);
    H.putSerializable(state, "multiRooms", target.multiRooms);
  }
}
