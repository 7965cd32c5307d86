/*
 * Rx Action1 bound to one TopFiltersFragment that casts each emitted item to FilterState.Filter
 * and forwards it with the fragment to TopFiltersFragment.access$6000.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.models.FilterState;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$11 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$11(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$11(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$6000(this.arg$1, (FilterState.Filter) obj);
    }
}
