/*
 * Copies this activity's @State fields into a saved-state Bundle and back again for Icepick. save
 * lets the superclass injector write its fields first and then adds these eleven fields. restore
 * reads the same keys into the target and then hands off to the superclass. The two lists have to
 * stay in step, so a state field that is added or renamed needs a matching put and get.
 */
package com.jalrenia.activities;

import android.os.Bundle;

import com.jalrenia.models.SearchFieldInformation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity$$Icepick<T extends SplashActivity> extends Injector.Object<T> {
  /**
   * The registry stays empty because every field here is a Bundle, a boolean or a Serializable,
   * and the helper handles those types directly without a custom Bundler.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper gets the class-qualified prefix, so keys such as "mExtras" stay apart from other
   * entries in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.jalrenia.activities.SplashActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null state means there was nothing to restore, so the target keeps its declared field
    // initialisers, for example mShowLocaleSelectionDialog stays false.
    if (state == null) return;
    target.mExtras = H.getBundle(state, "mExtras");
    target.mShowLocaleSelectionDialog = H.getBoolean(state, "mShowLocaleSelectionDialog");
    // The value was written with putSerializable, so it has to be cast back to its concrete type
    // here.
    target.mSearchFieldInformation = (SearchFieldInformation) H.getSerializable(state, "mSearchFieldInformation");
    target.mWelcomeSnackBarIsDismissed = H.getBoolean(state, "mWelcomeSnackBarIsDismissed");
    target.mClaimAnimationEnd = H.getBoolean(state, "mClaimAnimationEnd");
    target.mStartVoiceRecognition = H.getBoolean(state, "mStartVoiceRecognition");
    target.mExpandToolbar = H.getBoolean(state, "mExpandToolbar");
    target.mAllowTransitionToMainActivity = H.getBoolean(state, "mAllowTransitionToMainActivity");
    target.mAppSessionStarted = H.getBoolean(state, "mAppSessionStarted");
    target.mGoogleLoginTried = H.getBoolean(state, "mGoogleLoginTried");
    target.mIsResolving = H.getBoolean(state, "mIsResolving");
    // This class's own fields are restored before the superclass injector runs.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The superclass injector writes its fields first, so the same Bundle holds both sets.
    super.save(target, state);
    H.putBundle(state, "mExtras", target.mExtras);
    H.putBoolean(state, "mShowLocaleSelectionDialog", target.mShowLocaleSelectionDialog);
    H.putSerializable(state, "mSearchFieldInformation", target.mSearchFieldInformation);
    H.putBoolean(state, "mWelcomeSnackBarIsDismissed", target.mWelcomeSnackBarIsDismissed);
    H.putBoolean(state, "mClaimAnimationEnd", target.mClaimAnimationEnd);
    H.putBoolean(state, "mStartVoiceRecognition", target.mStartVoiceRecognition);
    H.putBoolean(state, "mExpandToolbar", target.mExpandToolbar);
    H.putBoolean(state, "mAllowTransitionToMainActivity", target.mAllowTransitionToMainActivity);
    H.putBoolean(state, "mAppSessionStarted", target.mAppSessionStarted);
    H.putBoolean(state, "mGoogleLoginTried", target.mGoogleLoginTried);
    H.putBoolean(state, "mIsResolving", target.mIsResolving);
  }
}
