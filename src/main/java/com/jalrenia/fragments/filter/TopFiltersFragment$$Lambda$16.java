/*
 * Animator update listener bound to one TopFiltersFragment; on every animation frame it passes the
 * ValueAnimator itself, whose current animated value can be read from it, to
 * TopFiltersFragment.access$6500.
 */
package com.jalrenia.fragments.filter;

import android.animation.ValueAnimator;

final class TopFiltersFragment$$Lambda$16 implements ValueAnimator.AnimatorUpdateListener {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$16(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$16(topFiltersFragment);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        TopFiltersFragment.access$6500(this.arg$1, valueAnimator);
    }
}
