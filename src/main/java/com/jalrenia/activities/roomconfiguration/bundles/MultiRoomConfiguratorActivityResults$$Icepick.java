/*
 * Writes the room button type and rooms list of a MultiRoomConfiguratorActivityResults into a
 * Bundle as Serializable values, and reads them back. save calls the superclass first. restore
 * does nothing on a null bundle and otherwise fills both fields before the superclass restore.
 */
package com.jalrenia.activities.roomconfiguration.bundles;

import android.os.Bundle;

import com.jalrenia.util.events.RoomTypeChangedEvent;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiRoomConfiguratorActivityResults$$Icepick<T extends MultiRoomConfiguratorActivityResults> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityResults$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The enum cast throws ClassCastException if this key holds a value of another type.
    target.roomButtonType = (RoomTypeChangedEvent.RoomButtonType) H.getSerializable(state, "roomButtonType");
    // A raw ArrayList cast: the elements are not checked to be MultiRoom until they are used.
    target.multiRooms = (ArrayList) H.getSerializable(state, "multiRooms");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "roomButtonType", target.roomButtonType);
    H.putSerializable(state, "multiRooms", target.multiRooms);
  }
}
