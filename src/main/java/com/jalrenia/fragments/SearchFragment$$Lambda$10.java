/*
 * Turns a click on a View into a call to _lambda$setUpPOIContainer$106 on the captured
 * SearchFragment, passing the clicked view along.
 */
package com.jalrenia.fragments;

import android.view.View;

final class SearchFragment$$Lambda$10 implements View.OnClickListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$10(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static View.OnClickListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$10(searchFragment);
    }

    /**
     * Each call returns a new instance, and equals is not overridden, so two listeners built for
     * the same fragment are distinct objects.
     */
    public static View.OnClickListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$10(searchFragment);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setUpPOIContainer$106(view);
    }
}
