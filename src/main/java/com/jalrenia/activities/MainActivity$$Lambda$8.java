/*
 * Forwards each emitted Boolean to MainActivity.lambda$bindLiveData$6, together with the captured
 * activity. A value of any other type fails at the cast.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$8 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$8(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$8(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$6(this.arg$1, (Boolean) obj);
    }
}
