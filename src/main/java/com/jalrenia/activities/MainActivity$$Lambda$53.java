/*
 * Forwards each ActivityResult emitted to this Action1 to MainActivity.lambda$bindLiveData$51,
 * together with the activity captured by lambdaFactory$. Each factory call yields its own instance
 * holding that activity.
 */
package com.jalrenia.activities;

import com.jalrenia.models.ActivityResult;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$53 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$53(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$53(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$51(this.arg$1, (ActivityResult) obj);
    }
}
