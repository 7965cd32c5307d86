/*
 * Maps each IConcept to the value MainActivity.extractConceptValue returns for it. It captures
 * nothing, so lambdaFactory$ always returns one shared instance.
 */
package com.jalrenia.activities;

import com.annimon.stream.function.Function;
import com.jalrenia.conceptsearch.model.IConcept;

final /* synthetic */ class MainActivity$$Lambda$72 implements Function {
    private static final MainActivity$$Lambda$72 instance = new MainActivity$$Lambda$72();

    private MainActivity$$Lambda$72() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return MainActivity.extractConceptValue((IConcept) obj);
    }
}
