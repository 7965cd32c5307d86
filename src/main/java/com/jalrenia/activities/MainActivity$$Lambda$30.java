/*
 * Supplies a stateless Action1 that passes each emitted Throwable to the static
 * MainActivity.access$8700, without any activity instance.
 */
package com.jalrenia.activities;

import rx.functions.Action1;

final class MainActivity$$Lambda$30 implements Action1 {
    /**
     * Nothing is captured, so lambdaFactory$ hands out this one shared instance.
     */
    private static final MainActivity$$Lambda$30 instance = new MainActivity$$Lambda$30();

    private MainActivity$$Lambda$30() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MainActivity.access$8700((Throwable) obj);
    }
}
