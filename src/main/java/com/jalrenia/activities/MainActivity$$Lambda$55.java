/*
 * Forwards each emitted Float to MainActivity.lambda$bindLiveData$53, together with the captured
 * activity. Any other value type throws ClassCastException at the cast.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$55 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$55(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$55(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$53(this.arg$1, (Float) obj);
    }
}
