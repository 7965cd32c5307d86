/*
 * Rx Action1 bound to one TopFiltersFragment that casts each emitted item to
 * SearchFragmentViewModel.UpdateSortingOptionsVisibility and forwards it to
 * TopFiltersFragment.access$6400, so each such view-model event reaches the fragment.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.viewmodel.SearchFragmentViewModel;

import rx.functions.Action1;

final class TopFiltersFragment$$Lambda$15 implements Action1 {
    private final TopFiltersFragment arg$1;

    private TopFiltersFragment$$Lambda$15(TopFiltersFragment topFiltersFragment) {
        this.arg$1 = topFiltersFragment;
    }

    public static Action1 lambdaFactory$(TopFiltersFragment topFiltersFragment) {
        return new TopFiltersFragment$$Lambda$15(topFiltersFragment);
    }

    @Override
    public void call(Object obj) {
        TopFiltersFragment.access$6400(this.arg$1, (SearchFragmentViewModel.UpdateSortingOptionsVisibility) obj);
    }
}
