/*
 * Handles the outcome of a reverse-geocoding request for the free address field, writing results
 * straight into a SearchFragment's fields. A success stops the field's animation, clears focus and
 * posts a SuggestionRegionSearch on the default EventBus. A failure stops the animation, may flag
 * an error and queues a scroll check. All state lives on the shared fragment, so its view fields
 * must still be bound when a result arrives.
 */
package com.jalrenia.fragments;

import com.jalrenia.models.FilterState;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.events.SuggestionRegionSearch;
import com.jalrenia.util.geocoding.ReverseGeocoder;

import de.greenrobot.event.EventBus;

class FreeAddressGeocoderCallback implements ReverseGeocoder.ReverseGeocoderCallback {
    final SearchFragment searchFragment;

    FreeAddressGeocoderCallback(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override // com.jalrenia.util.geocoding.ReverseGeocoder.ReverseGeocoderCallback
    public void onSuccess(ISuggestion suggestion) {
        this.searchFragment.mFreeAddressSearchEditTextGroup.stopAnimating();
        this.searchFragment.mFreeAddressSearchEditTextGroup.editText.clearFocus();
        // A pending reset takes priority. The flag is cleared so that it applies only once, and
        // the fragment's current suggestion is searched again instead of the geocoded one, which
        // leaves the CITY filter and the field text untouched.
        if (this.searchFragment.mIsResetFreeAddressSearch) {
            this.searchFragment.mIsResetFreeAddressSearch = false;
            EventBus.getDefault().post(new SuggestionRegionSearch(this.searchFragment.mCurrentSearchSuggestion, true));
            return;
        }
        this.searchFragment.mFilterState.addFilter(FilterState.Filter.CITY);
        this.searchFragment.mFreeAddressSearchAddress = suggestion.getSuggestionText();
        this.searchFragment.mFreeAddressSearchEditTextGroup.editText.setText(this.searchFragment.mFreeAddressSearchAddress);
        EventBus.getDefault().post(new SuggestionRegionSearch(suggestion, true));
    }

    @Override // com.jalrenia.util.geocoding.ReverseGeocoder.ReverseGeocoderCallback
    public void onFailure(String errorMessage) {
        this.searchFragment.mFreeAddressSearchEditTextGroup.stopAnimating();
        // The error is shown only when an address was already stored; an empty one leaves the
        // field without an error.
        if (!this.searchFragment.mFreeAddressSearchAddress.isEmpty()) {
            this.searchFragment.mFreeAddressSearchEditTextGroup.showError(true);
        }
        this.searchFragment.mFreeAddressSearchEditTextGroup.post(FreeAddressGeocoderCallback$$Lambda$1.lambdaFactory$(this));
    }

    // Scrolls down when the address field's bottom edge lies below the visible root view.
    final void scrollToFreeAddressSearch() {
        int[] location = {0, 0};
        this.searchFragment.mFreeAddressSearchEditTextGroup.getLocationOnScreen(location);
        int statusbar = DeviceUtils.getStatusBarHeight(this.searchFragment.getActivity());
        // Example: a screen top of 1500, a height of 100 and a status bar of 60 give pos 1540.
        // With a root height of 1200, the view scrolls by 340.
        int pos = location[1] + this.searchFragment.mFreeAddressSearchEditTextGroup.getHeight() - statusbar;
        if (pos > this.searchFragment.mRootView.getHeight()) {
            this.searchFragment.mLockableScrollView.smoothScrollBy(0, Math.abs(pos - this.searchFragment.mRootView.getHeight()));
        }
    }
}
