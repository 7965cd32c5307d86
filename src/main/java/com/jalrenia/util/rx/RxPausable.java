/*
 * Lifts a stream through RxPausableOperator, gated by the toggle stream.
 */
package com.jalrenia.util.rx;

import rx.Observable;

public class RxPausable {
    public static <T> Observable<T> pausable(Observable<T> base, Observable<Boolean> toggle) {
        return base.lift(new RxPausableOperator<>(toggle));
    }
}
