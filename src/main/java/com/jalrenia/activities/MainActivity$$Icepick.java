/*
 * Saves and restores MainActivity's instance state through the Icepick library. save copies
 * seventeen fields into a Bundle, and restore reads the same seventeen keys back into the fields.
 * Each key is the field's own name. Both methods also run the parent Injector.Object's save or
 * restore, so the parent's state goes into the same Bundle.
 */
package com.jalrenia.activities;

import android.os.Bundle;

import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.interfaces.ISuggestion;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends com.jalrenia.activities.MainActivity> extends Injector.Object<T> {
  /**
   * Stays empty because every field here uses a built-in helper call, so no custom Bundler is
   * registered.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * One helper is shared by all instances; the class-qualified string is the helper's key prefix.
   */
  private static final Injector.Helper helper = new Injector.Helper("com.jalrenia.activities.MainActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(final T target, final Bundle state) {
    // A null Bundle means there is no saved state, so every field keeps whatever value the
    // activity already holds.
    if (state == null) {
      return;
    }
    // Serializable values come back as Object and are cast to the field's type, so a key holding
    // another type throws ClassCastException.
    target.mCurrentSearchSuggestion = (ISuggestion) helper.getSerializable(state, "mCurrentSearchSuggestion");
    target.mRegionSearchParams = (RegionSearchParameter) helper.getSerializable(state, "mRegionSearchParams");
    target.mPendingSearch = helper.getBoolean(state, "mPendingSearch");
    target.mMapDidShowInitialTeaser = helper.getBoolean(state, "mMapDidShowInitialTeaser");
    target.mInitializedWithAppStartData = helper.getBoolean(state, "mInitializedWithAppStartData");
    target.mHasZoomedThisSearchAlready = helper.getBoolean(state, "mHasZoomedThisSearchAlready");
    target.mIsMapShowing = helper.getBoolean(state, "mIsMapShowing");
    target.mSuppressSSGBackButtonTracking = helper.getBoolean(state, "mSuppressSSGBackButtonTracking");
    target.mMainActivityStartedWithBookmarkSearch = helper.getBoolean(state, "mMainActivityStartedWithBookmarkSearch");
    target.mSearchInputVisible = helper.getBoolean(state, "mSearchInputVisible");
    // Raw ArrayList cast: the element type is not checked, so a wrong element only fails later
    // where the list is read.
    target.mMultiRooms = (ArrayList) helper.getSerializable(state, "mMultiRooms");
    target.mPermissionLocationContainerWasShown = helper.getBoolean(state, "mPermissionLocationContainerWasShown");
    // This is the only float field; its save and restore must both use the float calls.
    target.mCollapsedToolbarElevation = helper.getFloat(state, "mCollapsedToolbarElevation");
    target.mSuggestionsFragmentShown = helper.getBoolean(state, "mSuggestionsFragmentShown");
    target.mNoConnectionErrorViewShown = helper.getBoolean(state, "mNoConnectionErrorViewShown");
    target.mSortingBarVisible = helper.getBoolean(state, "mSortingBarVisible");
    target.mEnabledConceptsFilters = (ArrayList) helper.getSerializable(state, "mEnabledConceptsFilters");
    // This class's fields are restored first and the parent's last, the reverse of the order in
    // save.
    super.restore(target, state);
  }

  @Override
  public void save(final T target, final Bundle state) {
    // Parent state is written first. Each key below must match its restore counterpart exactly, or
    // that value is lost.
    super.save(target, state);
    helper.putSerializable(state, "mCurrentSearchSuggestion", target.mCurrentSearchSuggestion);
    helper.putSerializable(state, "mRegionSearchParams", target.mRegionSearchParams);
    helper.putBoolean(state, "mPendingSearch", target.mPendingSearch);
    helper.putBoolean(state, "mMapDidShowInitialTeaser", target.mMapDidShowInitialTeaser);
    helper.putBoolean(state, "mInitializedWithAppStartData", target.mInitializedWithAppStartData);
    helper.putBoolean(state, "mHasZoomedThisSearchAlready", target.mHasZoomedThisSearchAlready);
    helper.putBoolean(state, "mIsMapShowing", target.mIsMapShowing);
    helper.putBoolean(state, "mSuppressSSGBackButtonTracking", target.mSuppressSSGBackButtonTracking);
    helper.putBoolean(state, "mMainActivityStartedWithBookmarkSearch", target.mMainActivityStartedWithBookmarkSearch);
    helper.putBoolean(state, "mSearchInputVisible", target.mSearchInputVisible);
    helper.putSerializable(state, "mMultiRooms", target.mMultiRooms);
    helper.putBoolean(state, "mPermissionLocationContainerWasShown", target.mPermissionLocationContainerWasShown);
    helper.putFloat(state, "mCollapsedToolbarElevation", target.mCollapsedToolbarElevation);
    helper.putBoolean(state, "mSuggestionsFragmentShown", target.mSuggestionsFragmentShown);
    helper.putBoolean(state, "mNoConnectionErrorViewShown", target.mNoConnectionErrorViewShown);
    helper.putBoolean(state, "mSortingBarVisible", target.mSortingBarVisible);
    helper.putSerializable(state, "mEnabledConceptsFilters", target.mEnabledConceptsFilters);
  }
}
