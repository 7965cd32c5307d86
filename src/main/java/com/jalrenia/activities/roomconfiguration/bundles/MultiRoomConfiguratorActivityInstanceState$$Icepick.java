/*
 * Writes the rooms list and room button type of a MultiRoomConfiguratorActivityInstanceState into
 * a Bundle as Serializable values, and reads them back. save lets the superclass write first and
 * then puts both fields. restore returns at once on a null bundle; otherwise it overwrites both
 * fields before the superclass restore runs.
 */
package com.jalrenia.activities.roomconfiguration.bundles;

import android.os.Bundle;

import com.jalrenia.util.events.RoomTypeChangedEvent;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiRoomConfiguratorActivityInstanceState$$Icepick<T extends MultiRoomConfiguratorActivityInstanceState> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityInstanceState$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The cast is to a raw ArrayList, so the elements are not checked to be MultiRoom here; a
    // wrong element fails only where it is read.
    target.multiRooms = (ArrayList) H.getSerializable(state, "multiRooms");
    // A value of another type stored under this key throws ClassCastException at this cast.
    target.roomButtonType = (RoomTypeChangedEvent.RoomButtonType) H.getSerializable(state, "roomButtonType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "multiRooms", target.multiRooms);
    H.putSerializable(state, "roomButtonType", target.roomButtonType);
  }
}
