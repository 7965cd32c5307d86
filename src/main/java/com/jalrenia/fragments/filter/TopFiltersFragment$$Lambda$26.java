/*
 * Click listener bound to one TopFiltersFragment that forwards the clicked view to
 * TopFiltersFragment.access$7500.
 */
package com.jalrenia.fragments.filter;

import android.view.View;

final class TopFiltersFragment$$Lambda$26 implements View.OnClickListener {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$26(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static View.OnClickListener lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        // Each call builds a new instance, so listeners made for the same fragment are distinct
        // objects.
        return new TopFiltersFragment$$Lambda$26(topFiltersFragment);
    }

    @Override
    public void onClick(View view) {
        TopFiltersFragment.access$7500(this.arg$1, view);
    }
}
