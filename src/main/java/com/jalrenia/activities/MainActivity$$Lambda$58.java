/*
 * Forwards each emitted Integer to MainActivity.lambda$bindLiveData$55, together with the activity
 * given to lambdaFactory$. A value of any other type fails at the cast.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$58 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$58(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$58(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$55(this.arg$1, (Integer) obj);
    }
}
