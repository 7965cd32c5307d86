/*
 * Forwards each ConceptSuggestion emitted to this Action1 to MainActivity.lambda$bindLiveData$3,
 * together with the activity captured when lambdaFactory$ built it. The cast to ConceptSuggestion
 * fails for other types.
 */
package com.jalrenia.activities;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$5 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$5(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$5(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$3(this.arg$1, (ConceptSuggestion) obj);
    }
}
