/*
 * Adapts a MainActivity into an Action1 that forwards each Void emission with the activity to
 * MainActivity.access$9500; the emitted value carries nothing.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final class MainActivity$$Lambda$39 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$39(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$39(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // A Void value can only be null, so this cast always passes.
        MainActivity.access$9500(this.activity, (Void) obj);
    }
}
