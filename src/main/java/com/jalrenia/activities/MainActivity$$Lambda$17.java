/*
 * Adapts a MainActivity into an Action1 that casts each emission to IRegionSearchResult and passes
 * it, with the activity, to MainActivity.access$7400.
 */
package com.jalrenia.activities;

import com.jalrenia.models.interfaces.IRegionSearchResult;

import rx.functions.Action1;

final class MainActivity$$Lambda$17 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$17(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$17(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // An emission that does not implement IRegionSearchResult throws ClassCastException here.
        MainActivity.access$7400(this.activity, (IRegionSearchResult) obj);
    }
}
