/*
 * Forwards each ActivityResult emitted to this Action1 to MainActivity.lambda$bindLiveData$47,
 * together with the captured activity. A value that is not an ActivityResult throws
 * ClassCastException at the cast.
 */
package com.jalrenia.activities;

import com.jalrenia.models.ActivityResult;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$49 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$49(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$49(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$47(this.arg$1, (ActivityResult) obj);
    }
}
