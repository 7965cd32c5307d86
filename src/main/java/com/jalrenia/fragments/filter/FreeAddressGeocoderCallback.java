/*
 * Handles reverse-geocoder results for a TopFiltersFragment's free-address field by writing
 * directly into that fragment's fields and views. Both outcomes first hide the field's progress
 * indicator. A suggestion clears the field and posts a SuggestionRegionSearch on the default
 * EventBus. After a reset that event carries the fragment's current suggestion; otherwise it
 * carries the new one, with the CITY filter added. An error shows the error state and scrolls the
 * field into view.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.models.FilterState;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.events.SuggestionRegionSearch;
import com.jalrenia.util.geocoding.ReverseGeocoder;

import de.greenrobot.event.EventBus;

class FreeAddressGeocoderCallback implements ReverseGeocoder.ReverseGeocoderCallback {

    final TopFiltersFragment fragment;

    FreeAddressGeocoderCallback(TopFiltersFragment topFiltersFragment) {
        this.fragment = topFiltersFragment;
    }

    @Override
    public void onSuggestion(ISuggestion suggestion) {
        fragment.mFreeAddressSearchEditTextGroup.hideProgress();
        fragment.mFreeAddressSearchEditTextGroup.editText.clearFocus();
        fragment.mFreeAddressSearchEditTextGroup.editText.setText("");


        // The flag is cleared here, so only the first result after a reset re-posts the current
        // suggestion and ignores the new one.
        if (fragment.mIsResetFreeAddressSearch) {
            fragment.mIsResetFreeAddressSearch = false;
            EventBus.getDefault().post(new SuggestionRegionSearch(fragment.mCurrentSearchSuggestion, true));
        } else {
            fragment.mFilterState.addFilter(FilterState.Filter.CITY);
            fragment.mFreeAddressSearchAddress = suggestion.getSuggestionText();
            fragment.mFreeAddressSearchEditTextGroup.editText.setText(fragment.mFreeAddressSearchAddress);
            EventBus.getDefault().post(new SuggestionRegionSearch(suggestion, true));
        }
    }

    @Override
    public void onError(String message) {
        fragment.mFreeAddressSearchEditTextGroup.hideProgress();

        // An empty stored address gets no error marker; the stored address must not be null, or
        // isEmpty throws.
        if (!fragment.mFreeAddressSearchAddress.isEmpty()) {
            fragment.mFreeAddressSearchEditTextGroup.setErrorVisible(true);
        }

        fragment.mFreeAddressSearchEditTextGroup.post(new Runnable() {
            @Override
            public void run() {
                // Scroll down if the edit text group reaches below the root view.
                int[] coordinates = new int[]{0, 0};
                fragment.mFreeAddressSearchEditTextGroup.getLocationOnScreen(coordinates);
                int bottomOffset = fragment.deviceUtils.getStatusBarHeight();
                // Example: field top at 1500, height 200 and status bar 50 give 1650; with a
                // 1600-high root the view scrolls by 50.
                int requiredHeight = coordinates[1] + fragment.mFreeAddressSearchEditTextGroup.getHeight() - bottomOffset;
                if (requiredHeight > fragment.mRootView.getHeight()) {
                    fragment.mLockableScrollView.smoothScrollBy(0, Math.abs(requiredHeight - fragment.mRootView.getHeight()));
                }
            }
        });
    }
}
