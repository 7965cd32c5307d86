/*
 * Forwards each ActivityResult emitted to this Action1 to MainActivity.lambda$bindLiveData$49,
 * together with the activity given to lambdaFactory$. Every factory call creates a new instance
 * bound to that activity.
 */
package com.jalrenia.activities;

import com.jalrenia.models.ActivityResult;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$51 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$51(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$51(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$49(this.arg$1, (ActivityResult) obj);
    }
}
