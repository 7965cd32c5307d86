/*
 * Adapts a MainActivity into an Action1 that casts each emitted value to a raw List and passes it
 * to onItemsLoaded.
 */
package com.jalrenia.activities;

import java.util.List;

import rx.functions.Action1;

final class MainActivity$$Lambda$16 implements Action1 {
    private final MainActivity activity;

    private MainActivity$$Lambda$16(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$16(mainActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw cast does not check list elements; a wrong element type fails only later, inside
        // onItemsLoaded's use.
        this.activity.onItemsLoaded((List) obj);
    }
}
