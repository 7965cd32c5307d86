/*
 * Forwards each emitted Boolean to MainActivity.lambda$updateBookNowButton$56, together with the
 * captured activity. Each lambdaFactory$ call creates a separate instance bound to its activity.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$59 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$59(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$59(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$updateBookNowButton$56(this.arg$1, (Boolean) obj);
    }
}
