/*
 * Adapts a MainActivity into an Action1 that casts each emission to OrderType and passes it, with
 * the activity, to MainActivity.access$9200.
 */
package com.jalrenia.activities;

import com.jalrenia.models.OrderType;

import rx.functions.Action1;

final class MainActivity$$Lambda$36 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$36(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$36(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // A value that is not an OrderType throws ClassCastException at this cast.
        MainActivity.access$9200(this.activity, (OrderType) obj);
    }
}
