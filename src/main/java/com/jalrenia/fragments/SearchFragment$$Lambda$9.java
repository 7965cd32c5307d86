/*
 * Hands each pair of values set on a FilterSeekbarGroup to _lambda$setUpSliders$105 on the
 * captured SearchFragment.
 */
package com.jalrenia.fragments;

import com.jalrenia.ui.views.filter.FilterSeekbarGroup;

final class SearchFragment$$Lambda$9 implements FilterSeekbarGroup.OnNewValueSetListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$9(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static FilterSeekbarGroup.OnNewValueSetListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$9(searchFragment);
    }

    /**
     * Creates a separate listener per call, so this and the one built for _lambda$setUpSliders$104
     * can be attached to different groups.
     */
    public static FilterSeekbarGroup.OnNewValueSetListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$9(searchFragment);
    }

    @Override
    public void onNewValueSet(int firstValue, int secondValue) {
        // The two ints keep their order and values, so any check on them happens in the fragment
        // method.
        this.arg$1._lambda$setUpSliders$105(firstValue, secondValue);
    }
}
