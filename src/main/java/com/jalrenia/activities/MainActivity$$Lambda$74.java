/*
 * Maps each ConceptFilter through static MainActivity.lambda$getPeriodsFromCal$62 and returns its
 * result. It is stateless, so lambdaFactory$ always returns one shared instance.
 */
package com.jalrenia.activities;

import com.annimon.stream.function.Function;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;

final /* synthetic */ class MainActivity$$Lambda$74 implements Function {
    private static final MainActivity$$Lambda$74 instance = new MainActivity$$Lambda$74();

    private MainActivity$$Lambda$74() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return MainActivity.lambda$getPeriodsFromCal$62((ConceptFilter) obj);
    }
}
