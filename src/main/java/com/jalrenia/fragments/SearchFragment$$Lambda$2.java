/*
 * Forwards every update tick of a ValueAnimator to
 * _lambda$animateSearchClosePanelButtonToAccept$98 on the captured SearchFragment.
 */
package com.jalrenia.fragments;

import android.animation.ValueAnimator;

final class SearchFragment$$Lambda$2 implements ValueAnimator.AnimatorUpdateListener {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$2(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static ValueAnimator.AnimatorUpdateListener get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$2(searchFragment);
    }

    /**
     * Builds a fresh listener bound to the given fragment; the private get$Lambda does the same.
     */
    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$2(searchFragment);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator itself is passed on, and the current animated value can be read from it on
        // each tick.
        this.arg$1._lambda$animateSearchClosePanelButtonToAccept$98(valueAnimator);
    }
}
