/*
 * Relays focus gains and losses of a View to _lambda$setUpFreeAddressSearch$101 on the captured
 * SearchFragment.
 */
package com.jalrenia.fragments;

import android.view.View;

final class SearchFragment$$Lambda$5 implements View.OnFocusChangeListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$5(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static View.OnFocusChangeListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$5(searchFragment);
    }

    public static View.OnFocusChangeListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$5(searchFragment);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs both when the view gains focus and when it loses it; hasFocus tells which, so the
        // fragment sees both transitions.
        this.arg$1._lambda$setUpFreeAddressSearch$101(view, hasFocus);
    }
}
