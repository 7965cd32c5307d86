/*
 * Forwards each emitted RegionSearchParameter to MainActivity.lambda$bindLiveData$5, together with
 * the activity captured at construction. A value of any other type throws ClassCastException at
 * the cast.
 */
package com.jalrenia.activities;

import com.jalrenia.models.RegionSearchParameter;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$7 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$7(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$7(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$5(this.arg$1, (RegionSearchParameter) obj);
    }
}
