/*
 * Forwards each ActivityResult emitted to this Action1 to MainActivity.lambda$bindLiveData$44,
 * along with the activity given to lambdaFactory$. The cast to ActivityResult fails for any other
 * type.
 */
package com.jalrenia.activities;

import com.jalrenia.models.ActivityResult;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$46 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$46(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$46(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$bindLiveData$44(this.arg$1, (ActivityResult) obj);
    }
}
