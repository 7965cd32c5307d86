/*
 * Casts each input to Boolean and returns whatever MainActivity.filterBooleanResult gives for it.
 * It holds no state, so one shared instance serves every caller.
 */
package com.jalrenia.activities;

import rx.functions.Func1;

final /* synthetic */ class MainActivity$$Lambda$57 implements Func1 {
    private static final MainActivity$$Lambda$57 instance = new MainActivity$$Lambda$57();

    private MainActivity$$Lambda$57() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.filterBooleanResult((Boolean) obj);
    }
}
