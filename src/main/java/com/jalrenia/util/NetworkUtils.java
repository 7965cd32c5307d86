/*
 * Turns a stream of errors into retry signals. Each of the first four errors waits one second, and
 * the fifth is emitted again as an error.
 */
package com.jalrenia.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class NetworkUtils {

    public static Observable<?> retryWithDelay(final Observable<? extends Throwable> errors) {
        return errors
                .zipWith(Observable.range(0, 5), (n, i) -> i >= 4 ? Observable.<Long>error(n) : Observable.timer(1L, TimeUnit.SECONDS))
                .flatMap(o -> o);
    }

}
