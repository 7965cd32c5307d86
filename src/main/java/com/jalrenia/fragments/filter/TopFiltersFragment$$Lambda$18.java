/*
 * Stateless Comparator over RegionSearchParameter.OverallLiking values whose ordering comes
 * entirely from the static TopFiltersFragment.access$6700.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.models.RegionSearchParameter;

import java.util.Comparator;

final class TopFiltersFragment$$Lambda$18 implements Comparator {
    /**
     * One shared instance suffices because nothing is captured; every factory call returns this
     * same object.
     */
    private static final TopFiltersFragment$$Lambda$18 instance = new TopFiltersFragment$$Lambda$18();

    private TopFiltersFragment$$Lambda$18() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return TopFiltersFragment.access$6700((RegionSearchParameter.OverallLiking) obj, (RegionSearchParameter.OverallLiking) obj2);
    }
}
