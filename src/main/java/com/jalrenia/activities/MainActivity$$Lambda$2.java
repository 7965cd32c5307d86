/*
 * Adapts a MainActivity into an Action1 that casts each emission to ConceptFilter and passes it,
 * with the activity, to MainActivity.access$6200.
 */
package com.jalrenia.activities;

import com.jalrenia.conceptsearch.filter.model.ConceptFilter;

import rx.functions.Action1;

final class MainActivity$$Lambda$2 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$2(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // An emission of any type other than ConceptFilter throws ClassCastException here.
        MainActivity.access$6200(this.activity, (ConceptFilter) obj);
    }
}
