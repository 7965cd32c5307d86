/*
 * Passes focus changes of a View on to _lambda$setUpHotelNameSearch$103 on the captured
 * SearchFragment.
 */
package com.jalrenia.fragments;

import android.view.View;

final class SearchFragment$$Lambda$7 implements View.OnFocusChangeListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$7(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static View.OnFocusChangeListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$7(searchFragment);
    }

    public static View.OnFocusChangeListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$7(searchFragment);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // No filtering happens here: a focus loss arrives with hasFocus false just as a gain
        // arrives with true, and both reach the fragment.
        this.arg$1._lambda$setUpHotelNameSearch$103(view, hasFocus);
    }
}
