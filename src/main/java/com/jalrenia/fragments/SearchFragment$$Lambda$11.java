/*
 * Wraps a SearchFragment as a Runnable so that running it calls the fragment's
 * _lambda$onPOIClicked$108 with no arguments.
 */
package com.jalrenia.fragments;

final class SearchFragment$$Lambda$11 implements Runnable {
    /**
     * A strong, final reference, so the fragment stays reachable for as long as this Runnable is
     * held.
     */
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$11(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static Runnable get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$11(searchFragment);
    }

    public static Runnable lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$11(searchFragment);
    }

    @Override
    public void run() {
        this.arg$1._lambda$onPOIClicked$108();
    }
}
