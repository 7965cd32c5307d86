/*
 * Rx Action1 bound to one TopFiltersFragment that casts each emitted item to RegionSearchParameter
 * and forwards it with the fragment to TopFiltersFragment.access$7700.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.models.RegionSearchParameter;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$7 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$7(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$7(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$7700(this.arg$1, (RegionSearchParameter) obj);
    }
}
