/*
 * Adapts a MainActivity into an Action1 that casts each emission to a raw List and passes it with
 * the activity to MainActivity.access$8400.
 */
package com.jalrenia.activities;

import java.util.List;

import rx.functions.Action1;

final class MainActivity$$Lambda$29 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$29(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$29(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw List cast leaves the element type unchecked until the list is read.
        MainActivity.access$8400(this.activity, (List) obj);
    }
}
