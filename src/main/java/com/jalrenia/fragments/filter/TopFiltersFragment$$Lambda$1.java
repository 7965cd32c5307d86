/*
 * Rx Action1 that holds one TopFiltersFragment, casts each emitted item to HashSet and passes both
 * to TopFiltersFragment.access$5100; an item of another type throws ClassCastException.
 */
package com.jalrenia.fragments.filter;

import java.util.HashSet;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$1 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$1(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$1(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$5100(this.arg$1, (HashSet) obj);
    }
}
