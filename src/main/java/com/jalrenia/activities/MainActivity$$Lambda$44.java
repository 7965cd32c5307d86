/*
 * Bridges an RxJava Action1 to MainActivity. Each call casts the emitted value to Drawable and
 * passes it, with the stored activity, to lambda$setIsBookable$42; any other type throws
 * ClassCastException.
 */
package com.jalrenia.activities;

import android.graphics.drawable.Drawable;

import rx.functions.Action1;

final /* synthetic */ class MainActivity$$Lambda$44 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$44(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$44(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.lambda$setIsBookable$42(this.arg$1, (Drawable) obj);
    }
}
