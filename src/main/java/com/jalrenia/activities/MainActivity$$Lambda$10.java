/*
 * Adapts a MainActivity into an RxJava Action1 that casts each emitted value to String and passes
 * it, with the activity, to MainActivity.access$7000.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final class MainActivity$$Lambda$10 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$10(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$10(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-String emission throws ClassCastException here.
        MainActivity.access$7000(this.activity, (String) obj);
    }
}
