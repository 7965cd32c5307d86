/*
 * Copies the five @State fields of MainActivityIntentArguments into an Android Bundle and back
 * through Icepick's Injector.Helper. save lets the parent class write its state first and then
 * adds these fields. restore reads these fields and then hands the same Bundle to the parent
 * class.
 */
package com.jalrenia.activities;

import android.os.Bundle;

import com.jalrenia.models.BookmarkSuggestion;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the main screen's intent arguments, each under its field name.
 */
public class MainActivityIntentArguments$$Icepick<T extends MainActivityIntentArguments> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * The helper is built with this class's name as a key prefix and the shared bundler map.
   */
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.activities.MainActivityIntentArguments$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves every field as it was, and the parent class's restore is skipped as
    // well.
    if (state == null) {
      return;
    }
    target.appStartData = H.getBundle(state, "appStartData");
    target.showVoiceInput = H.getBoolean(state, "showVoiceInput");
    target.splashSearchText = H.getString(state, "splashSearchText");
    target.fromSplashActivity = H.getBoolean(state, "fromSplashActivity");
    target.bookmarkSuggestion = (BookmarkSuggestion) H.getSerializable(state, "bookmarkSuggestion");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBundle(state, "appStartData", target.appStartData);
    H.putBoolean(state, "showVoiceInput", target.showVoiceInput);
    H.putString(state, "splashSearchText", target.splashSearchText);
    H.putBoolean(state, "fromSplashActivity", target.fromSplashActivity);
    H.putSerializable(state, "bookmarkSuggestion", target.bookmarkSuggestion);
  }
}
