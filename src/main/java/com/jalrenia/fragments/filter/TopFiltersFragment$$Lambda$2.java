/*
 * Rx Action1 bound to one TopFiltersFragment that casts each emitted item to a raw
 * android.util.Pair and forwards it to TopFiltersFragment.access$5200; the pair's element types
 * are not checked here.
 */
package com.jalrenia.fragments.filter;

import android.util.Pair;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$2 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$2(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$2(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$5200(this.arg$1, (Pair) obj);
    }
}
