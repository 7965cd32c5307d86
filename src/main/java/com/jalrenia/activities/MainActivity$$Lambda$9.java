/*
 * Forwards each emitted DeeplinkAction to MainActivity.lambda$bindLiveData$7, together with the
 * activity given to lambdaFactory$. A value of another type throws ClassCastException at the cast.
 */
package com.jalrenia.activities;

import com.jalrenia.models.DeeplinkAction;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$9 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$9(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$9(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$7(this.arg$1, (DeeplinkAction) obj);
    }
}
