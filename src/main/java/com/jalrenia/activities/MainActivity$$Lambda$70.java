/*
 * Turns a Set into an annimon Stream by passing it to Stream.of as an Iterable. It is stateless,
 * so lambdaFactory$ always returns one shared instance.
 */
package com.jalrenia.activities;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.Set;

final /* synthetic */ class MainActivity$$Lambda$70 implements Function {
    private static final MainActivity$$Lambda$70 instance = new MainActivity$$Lambda$70();

    private MainActivity$$Lambda$70() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Stream.of((Iterable) (Set) obj);
    }
}
