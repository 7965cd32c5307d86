/*
 * Adapts a MainActivity into an Action1 that casts each emission to ConceptSuggestion and passes
 * it, with the activity, to MainActivity.access$6300.
 */
package com.jalrenia.activities;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;

import rx.functions.Action1;

final class MainActivity$$Lambda$3 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$3(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // An emission of any type other than ConceptSuggestion throws ClassCastException here.
        MainActivity.access$6300(this.activity, (ConceptSuggestion) obj);
    }
}
