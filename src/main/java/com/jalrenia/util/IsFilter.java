/*
 * RxJava filter predicate that passes only values identical to the one captured at construction.
 * It compares by reference with == rather than equals.
 */
package com.jalrenia.util;

import rx.functions.Func1;

public class IsFilter<T> implements Func1<T, Boolean> {
    final T value;

    public static <T> IsFilter<T> of(T value) {
        return new IsFilter<>(value);
    }

    public IsFilter(T input) {
        this.value = input;
    }

    public Boolean isSameAs(T value) {
        return this.value == value;
    }

    @Override
    public Boolean call(T value) {
        return this.isSameAs(value);
    }
}
