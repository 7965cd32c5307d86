/*
 * Runnable bound to one TopFiltersFragment that, when run, calls TopFiltersFragment.access$7600
 * with that fragment and nothing else.
 */
package com.jalrenia.fragments.filter;

final class TopFiltersFragment$$Lambda$28 implements Runnable {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$28(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Runnable lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$28(topFiltersFragment);
    }

    @Override
    public void run() {
        TopFiltersFragment.access$7600(this.arg$1);
    }
}
