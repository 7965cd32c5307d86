/*
 * Saves and restores 24 fields of a TopFiltersFragment to and from an Android Bundle, one string
 * key per field. save lets the parent injector write its state first and then writes each field
 * through the shared helper H; restore reads the same keys back and only then lets the parent
 * restore. The key and the kind of getter or putter must match pairwise between the two methods,
 * so a field added to one must be added to the other with the same key and type.
 */
package com.jalrenia.fragments.filter;

import android.os.Bundle;

import icepick.Bundler;

import java.util.ArrayList;

/** Reflection-free serialization of object fields. */
@SuppressWarnings({ "unchecked", "deprecation" }) public class TopFiltersFragment$$Icepick<T extends com.jalrenia.fragments.filter.TopFiltersFragment> extends icepick.Injector.Object<T> {
  // Empty map handed to the helper; nothing in this class adds an entry, so no field here is
  // handled by a custom Bundler.
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();
  // Single static helper shared by every instance, given the qualified class name plus a trailing
  // dot and BUNDLERS; both save and restore go through it.
  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("com.jalrenia.fragments.filter.TopFiltersFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so every field keeps its current value and
    // the parent injector is not asked to restore either.
    if (state == null) {
      return;
    }
    // Serializable values come back as Object and are cast here; a stored value of another type
    // makes this line throw ClassCastException.
    target.mFilterState = (com.jalrenia.models.FilterState) H.getSerializable(state, "mFilterState");
    target.mPriceSeekbarBehavior = (com.jalrenia.util.behaviours.PriceSeekbarBehavior) H.getSerializable(state, "mPriceSeekbarBehavior");
    target.mDistanceSeekbarBehavior = (com.jalrenia.util.behaviours.DistanceSeekbarBehavior) H.getSerializable(state, "mDistanceSeekbarBehavior");
    target.mRegionSearchParams = (com.jalrenia.models.RegionSearchParameter) H.getSerializable(state, "mRegionSearchParams");
    target.mCurrentSearchSuggestion = (com.jalrenia.models.interfaces.ISuggestion) H.getSerializable(state, "mCurrentSearchSuggestion");
    target.mFirstSearchSuggestionResult = (com.jalrenia.models.interfaces.ISuggestion) H.getSerializable(state, "mFirstSearchSuggestionResult");
    // Raw ArrayList cast: element types are not checked here, only when the elements are later
    // used.
    target.mPoiList = (ArrayList) H.getSerializable(state, "mPoiList");
    target.mShowAddressSearch = H.getBoolean(state, "mShowAddressSearch");
    target.mFilterResetEnabled = H.getBoolean(state, "mFilterResetEnabled");
    target.mCity = H.getString(state, "mCity");
    target.mFiltersVisibility = H.getInt(state, "mFiltersVisibility");
    target.mSortingOptionsVisibility = H.getInt(state, "mSortingOptionsVisibility");
    target.mProgressPrice = H.getInt(state, "mProgressPrice");
    target.mProgressDistance = H.getInt(state, "mProgressDistance");
    target.mIconHasBeenAnimated = H.getBoolean(state, "mIconHasBeenAnimated");
    target.mSearchFragmentConfiguration = (com.jalrenia.models.interfaces.ISearchFragmentConfiguration) H.getSerializable(state, "mSearchFragmentConfiguration");
    target.mFreeAddressSearchAddress = H.getString(state, "mFreeAddressSearchAddress");
    target.mKeyboardIsShownWhileFreeAddressSearch = H.getBoolean(state, "mKeyboardIsShownWhileFreeAddressSearch");
    target.mKeyboardIsShownWhileHotelNameSearch = H.getBoolean(state, "mKeyboardIsShownWhileHotelNameSearch");
    target.mIsResetFreeAddressSearch = H.getBoolean(state, "mIsResetFreeAddressSearch");
    target.mOldOrientation = H.getInt(state, "mOldOrientation");
    target.mPoiItemPosition = H.getInt(state, "mPoiItemPosition");
    target.mPoiDialogShown = H.getBoolean(state, "mPoiDialogShown");
    target.mSortingOptionsHeight = H.getInt(state, "mSortingOptionsHeight");
    // The parent's state is restored after this class's own fields, the reverse of save, where the
    // parent goes first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mFilterState", target.mFilterState);
    H.putSerializable(state, "mPriceSeekbarBehavior", target.mPriceSeekbarBehavior);
    H.putSerializable(state, "mDistanceSeekbarBehavior", target.mDistanceSeekbarBehavior);
    H.putSerializable(state, "mRegionSearchParams", target.mRegionSearchParams);
    H.putSerializable(state, "mCurrentSearchSuggestion", target.mCurrentSearchSuggestion);
    H.putSerializable(state, "mFirstSearchSuggestionResult", target.mFirstSearchSuggestionResult);
    H.putSerializable(state, "mPoiList", target.mPoiList);
    H.putBoolean(state, "mShowAddressSearch", target.mShowAddressSearch);
    H.putBoolean(state, "mFilterResetEnabled", target.mFilterResetEnabled);
    H.putString(state, "mCity", target.mCity);
    // Ints and booleans are stored by value, so later changes to these fields do not alter the
    // saved bundle.
    H.putInt(state, "mFiltersVisibility", target.mFiltersVisibility);
    H.putInt(state, "mSortingOptionsVisibility", target.mSortingOptionsVisibility);
    H.putInt(state, "mProgressPrice", target.mProgressPrice);
    H.putInt(state, "mProgressDistance", target.mProgressDistance);
    H.putBoolean(state, "mIconHasBeenAnimated", target.mIconHasBeenAnimated);
    H.putSerializable(state, "mSearchFragmentConfiguration", target.mSearchFragmentConfiguration);
    H.putString(state, "mFreeAddressSearchAddress", target.mFreeAddressSearchAddress);
    H.putBoolean(state, "mKeyboardIsShownWhileFreeAddressSearch", target.mKeyboardIsShownWhileFreeAddressSearch);
    H.putBoolean(state, "mKeyboardIsShownWhileHotelNameSearch", target.mKeyboardIsShownWhileHotelNameSearch);
    H.putBoolean(state, "mIsResetFreeAddressSearch", target.mIsResetFreeAddressSearch);
    H.putInt(state, "mOldOrientation", target.mOldOrientation);
    H.putInt(state, "mPoiItemPosition", target.mPoiItemPosition);
    H.putBoolean(state, "mPoiDialogShown", target.mPoiDialogShown);
    H.putInt(state, "mSortingOptionsHeight", target.mSortingOptionsHeight);
  }
}
