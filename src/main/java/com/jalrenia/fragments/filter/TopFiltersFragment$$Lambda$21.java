/*
 * Focus listener bound to one TopFiltersFragment that forwards the view and its new focus flag to
 * TopFiltersFragment.access$7000 whenever that view gains or loses focus.
 */
package com.jalrenia.fragments.filter;

import android.view.View;

final class TopFiltersFragment$$Lambda$21 implements View.OnFocusChangeListener {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$21(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static View.OnFocusChangeListener lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$21(topFiltersFragment);
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        TopFiltersFragment.access$7000(this.arg$1, view, z);
    }
}
