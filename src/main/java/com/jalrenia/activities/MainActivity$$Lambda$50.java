/*
 * Maps each ActivityResult through static MainActivity.lambda$bindLiveData$48 and returns whatever
 * it yields. It captures no state, so lambdaFactory$ always hands back one shared instance.
 */
package com.jalrenia.activities;

import com.jalrenia.models.ActivityResult;

import rx.functions.Func1;

final /* synthetic */ class MainActivity$$Lambda$50 implements Func1 {
    private static final MainActivity$$Lambda$50 instance = new MainActivity$$Lambda$50();

    private MainActivity$$Lambda$50() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.lambda$bindLiveData$48((ActivityResult) obj);
    }
}
