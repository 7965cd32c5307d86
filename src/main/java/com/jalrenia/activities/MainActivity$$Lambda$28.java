/*
 * Adapts a MainActivity into an Action1 that passes each emitted Boolean, still boxed, with the
 * activity to MainActivity.access$8300.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final class MainActivity$$Lambda$28 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$28(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$28(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // No unboxing happens here, so a null emission reaches access$8300 unchanged.
        MainActivity.access$8300(this.activity, (Boolean) obj);
    }
}
