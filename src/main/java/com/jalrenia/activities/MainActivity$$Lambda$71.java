/*
 * Tests each stream element, cast to String, with MainActivity.matchesString against the string
 * captured at construction. The captured string is passed first and the element second.
 */
package com.jalrenia.activities;

import com.annimon.stream.function.Predicate;

final /* synthetic */ class MainActivity$$Lambda$71 implements Predicate {
    private final String arg$1;

    private MainActivity$$Lambda$71(String str) {
        this.arg$1 = str;
    }

    public static Predicate lambdaFactory$(String str) {
        return new MainActivity$$Lambda$71(str);
    }

    @Override
    public boolean test(Object obj) {
        return MainActivity.matchesString(this.arg$1, (String) obj);
    }
}
