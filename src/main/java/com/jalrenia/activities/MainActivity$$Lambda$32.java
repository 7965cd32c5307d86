/*
 * Adapts a MainActivity into an Action1 that casts each emission to an Intent and starts it with
 * the activity's startActivity.
 */
package com.jalrenia.activities;

import android.content.Intent;

import rx.functions.Action1;

final class MainActivity$$Lambda$32 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$32(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$32(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // The launch goes through the captured activity, so that activity serves as the launching
        // context.
        this.activity.startActivity((Intent) obj);
    }
}
