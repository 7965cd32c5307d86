/*
 * Icepick injector for RxViewModel, with bundle keys under the class-name prefix. A null bundle
 * makes restore do nothing; otherwise restore and save both defer to the base injector.
 */
package com.jalrenia.util.rx;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RxViewModel$$Icepick<T extends RxViewModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.util.rx.RxViewModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // RxViewModel has no saved fields of its own.
    if (state == null) {
      return;
    }
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
  }
}
