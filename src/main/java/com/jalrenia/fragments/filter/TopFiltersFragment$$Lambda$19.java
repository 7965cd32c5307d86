/*
 * Consumer from the annimon stream library, bound to one TopFiltersFragment, that hands each
 * RegionSearchParameter.OverallLiking it receives to TopFiltersFragment.access$6800, typically
 * once per element of a stream.
 */
package com.jalrenia.fragments.filter;

import com.annimon.stream.function.Consumer;
import com.jalrenia.models.RegionSearchParameter;

final class TopFiltersFragment$$Lambda$19 implements Consumer {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$19(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Consumer lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$19(topFiltersFragment);
    }

    @Override
    public void accept(Object obj) {
        TopFiltersFragment.access$6800(this.arg$1, (RegionSearchParameter.OverallLiking) obj);
    }
}
