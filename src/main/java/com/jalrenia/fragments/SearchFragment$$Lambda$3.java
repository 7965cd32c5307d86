/*
 * Relays each update tick of a ValueAnimator to _lambda$animateSearchClosePanelButtonToCancel$99
 * on the SearchFragment held in arg$1.
 */
package com.jalrenia.fragments;

import android.animation.ValueAnimator;

final class SearchFragment$$Lambda$3 implements ValueAnimator.AnimatorUpdateListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$3(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static ValueAnimator.AnimatorUpdateListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$3(searchFragment);
    }

    /**
     * Every call creates a new listener, so attaching the result twice means two separate objects
     * receive ticks.
     */
    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$3(searchFragment);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The running animator goes through unchanged, so the fragment reads the animated value
        // and fraction for this tick from it.
        this.arg$1._lambda$animateSearchClosePanelButtonToCancel$99(valueAnimator);
    }
}
