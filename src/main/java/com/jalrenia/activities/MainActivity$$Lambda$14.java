/*
 * Adapts a MainActivity into an Action1 that unboxes each emitted Boolean and calls the activity's
 * onFlagChanged with it.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final class MainActivity$$Lambda$14 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$14(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$14(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // Unboxing means a null emission throws NullPointerException here.
        this.activity.onFlagChanged(((Boolean) obj).booleanValue());
    }
}
