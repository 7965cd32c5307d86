/*
 * Passes each pair of values reported by a FilterSeekbarGroup to _lambda$setUpSliders$104 on the
 * captured SearchFragment.
 */
package com.jalrenia.fragments;

import com.jalrenia.ui.views.filter.FilterSeekbarGroup;

final class SearchFragment$$Lambda$8 implements FilterSeekbarGroup.OnNewValueSetListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$8(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static FilterSeekbarGroup.OnNewValueSetListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$8(searchFragment);
    }

    /**
     * Returns a new listener on each call; the fragment reference is fixed for that listener's
     * lifetime.
     */
    public static FilterSeekbarGroup.OnNewValueSetListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$8(searchFragment);
    }

    @Override
    public void onNewValueSet(int firstValue, int secondValue) {
        // Both ints go through unchanged and in their order, with no range check or swap here.
        this.arg$1._lambda$setUpSliders$104(firstValue, secondValue);
    }
}
