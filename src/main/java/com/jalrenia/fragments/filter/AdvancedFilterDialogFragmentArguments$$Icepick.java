/*
 * Copies the filter group id into and out of a Bundle for Icepick, under a key scoped by the
 * prefix given to the helper.
 */
package com.jalrenia.fragments.filter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AdvancedFilterDialogFragmentArguments$$Icepick<T extends AdvancedFilterDialogFragmentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.fragments.filter.AdvancedFilterDialogFragmentArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the target untouched, so the id keeps its -1 default.
    if (state == null) {
      return;
    }
    target.advancedFilterGroupId = (int)H.getInt(state, "advancedFilterGroupId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "advancedFilterGroupId", target.advancedFilterGroupId);
  }
}
