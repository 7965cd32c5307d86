/*
 * Forwards each emitted String to MainActivity.lambda$bindLiveData$4, together with the activity
 * captured at construction. A value that is not a String throws ClassCastException.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$6 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$6(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$6(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$4(this.arg$1, (String) obj);
    }
}
