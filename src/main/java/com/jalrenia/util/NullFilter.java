/*
 * RxJava predicate that keeps any non-null value and drops null.
 */
package com.jalrenia.util;

import rx.functions.Func1;

public class NullFilter implements Func1<Object, Boolean> {
    @Override
    public Boolean call(Object value) {
        return isNotNull(value);
    }

    public Boolean isNotNull(Object value) {
        return value != null;
    }
}
