/*
 * Supplies a Func1 that maps each emitted List through the static MainActivity.access$7300 and
 * returns that result.
 */
package com.jalrenia.activities;

import java.util.List;

import rx.functions.Func1;

final class MainActivity$$Lambda$15 implements Func1 {
    /**
     * The class has no captured state, so lambdaFactory$ always returns this single instance.
     */
    private static final MainActivity$$Lambda$15 instance = new MainActivity$$Lambda$15();

    private MainActivity$$Lambda$15() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.access$7300((List)obj);
    }
}
