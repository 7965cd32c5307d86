/*
 * Rx Action1 bound to one TopFiltersFragment that casts each emitted item to Boolean and forwards
 * it with the fragment to TopFiltersFragment.access$6200.
 */
package com.jalrenia.fragments.filter;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$13 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$13(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$13(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$6200(this.arg$1, (Boolean) obj);
    }
}
