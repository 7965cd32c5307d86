/*
 * Maps each ActivityResult through static MainActivity.lambda$bindLiveData$45 and returns its
 * result unchanged. It captures nothing, so lambdaFactory$ always returns the one shared instance.
 */
package com.jalrenia.activities;

import com.jalrenia.models.ActivityResult;

import rx.functions.Func1;

final /* synthetic */ class MainActivity$$Lambda$47 implements Func1 {
    private static final MainActivity$$Lambda$47 instance = new MainActivity$$Lambda$47();

    private MainActivity$$Lambda$47() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.lambda$bindLiveData$45((ActivityResult) obj);
    }
}
