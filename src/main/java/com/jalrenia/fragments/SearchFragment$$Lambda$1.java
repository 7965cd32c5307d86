/*
 * Forwards each item an RxJava Action1 receives to _lambda$init$97 on the SearchFragment captured
 * at construction.
 */
package com.jalrenia.fragments;

import java.util.HashSet;

import rx.functions.Action1;

final class SearchFragment$$Lambda$1 implements Action1 {
    private final SearchFragment arg$1;

    private SearchFragment$$Lambda$1(SearchFragment searchFragment) {
        this.arg$1 = searchFragment;
    }

    private static Action1 get$Lambda(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$1(searchFragment);
    }

    public static Action1 lambdaFactory$(SearchFragment searchFragment) {
        return new SearchFragment$$Lambda$1(searchFragment);
    }

    @Override
    public void call(Object obj) {
        // The raw Object is cast to HashSet, so an item of any other type throws
        // ClassCastException here.
        this.arg$1._lambda$init$97((HashSet) obj);
    }
}
