/*
 * Supplies an RxJava Func1 that maps each emitted List through the static MainActivity.access$7200
 * and returns its result.
 */
package com.jalrenia.activities;

import java.util.List;

import rx.functions.Func1;

final class MainActivity$$Lambda$13 implements Func1 {
    /**
     * The class holds no state, so one shared instance serves every lambdaFactory$ call.
     */
    private static final MainActivity$$Lambda$13 instance = new MainActivity$$Lambda$13();

    private MainActivity$$Lambda$13() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.access$7200((List)obj);
    }
}
