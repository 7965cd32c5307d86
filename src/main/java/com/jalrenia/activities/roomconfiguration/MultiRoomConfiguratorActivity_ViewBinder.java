/*
 * Hands the binding work for the activity to a new MultiRoomConfiguratorActivity_ViewBinding,
 * which is returned as the Unbinder that later clears it.
 */
package com.jalrenia.activities.roomconfiguration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiRoomConfiguratorActivity_ViewBinder implements ViewBinder<MultiRoomConfiguratorActivity> {
  @Override public Unbinder bind(Finder finder, MultiRoomConfiguratorActivity target, Object source) {
    return new MultiRoomConfiguratorActivity_ViewBinding<>(target, finder, source);
  }
}
