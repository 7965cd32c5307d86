/*
 * Rx Action1 bound to one TopFiltersFragment; each emitted item is cast to Void, which can only be
 * null, and forwarded to TopFiltersFragment.access$5900.
 */
package com.jalrenia.fragments.filter;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$10 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$10(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$10(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$5900(this.arg$1, (Void) obj);
    }
}
