/*
 * Adapts a MainActivity into an Action1 that forwards each Void emission with the activity to
 * MainActivity.access$8800; only the arrival of the signal carries meaning.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final class MainActivity$$Lambda$31 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$31(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$31(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // A Void value can only be null, so this cast always succeeds.
        MainActivity.access$8800(this.activity, (Void) obj);
    }
}
