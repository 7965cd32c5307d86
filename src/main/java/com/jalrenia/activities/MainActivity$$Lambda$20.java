/*
 * Supplies a Func1 that maps each emitted commons-lang3 Pair to its right element, dropping the
 * left one.
 */
package com.jalrenia.activities;

import org.apache.commons.lang3.tuple.Pair;

import rx.functions.Func1;

final class MainActivity$$Lambda$20 implements Func1 {
    /**
     * The class is stateless, so every lambdaFactory$ call gets this same instance.
     */
    private static final MainActivity$$Lambda$20 instance = new MainActivity$$Lambda$20();

    private MainActivity$$Lambda$20() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((Pair) obj).getRight();
    }
}
