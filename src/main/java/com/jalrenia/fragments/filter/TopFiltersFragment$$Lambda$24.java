/*
 * FilterSeekbarGroup listener bound to one TopFiltersFragment that passes both int values of each
 * new setting, unchanged and in the same order, to TopFiltersFragment.access$7300.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.ui.views.filter.FilterSeekbarGroup;

final class TopFiltersFragment$$Lambda$24 implements FilterSeekbarGroup.OnNewValueSetListener {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$24(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static FilterSeekbarGroup.OnNewValueSetListener lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$24(topFiltersFragment);
    }

    @Override
    public void onNewValueSet(int i, int i2) {
        TopFiltersFragment.access$7300(this.arg$1, i, i2);
    }
}
