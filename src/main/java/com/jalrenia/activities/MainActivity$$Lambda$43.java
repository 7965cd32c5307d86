/*
 * Adapts an RxJava Action1 to MainActivity. Each call casts the emitted object to View and passes
 * it, with the activity captured at construction, to lambda$setListenerForBookNowButton$41.
 */
package com.jalrenia.activities;

import android.view.View;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$43 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$43(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$43(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$setListenerForBookNowButton$41(this.arg$1, (View) obj);
    }
}
