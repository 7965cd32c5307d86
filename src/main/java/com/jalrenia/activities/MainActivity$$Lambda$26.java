/*
 * Adapts a MainActivity into an Action1 that casts each emission to a commons-lang3 Pair and
 * passes it with the activity to MainActivity.access$8200.
 */
package com.jalrenia.activities;

import org.apache.commons.lang3.tuple.Pair;

import rx.functions.Action1;

final class MainActivity$$Lambda$26 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$26(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$26(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw Pair cast does not check the element types.
        MainActivity.access$8200(this.activity, (Pair) obj);
    }
}
