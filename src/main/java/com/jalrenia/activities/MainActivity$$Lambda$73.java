/*
 * Keeps only the ConceptFilter elements for which ConceptSearchUtils.isApplicableFilter returns
 * true. It holds no state, so the same instance is reused for every caller of lambdaFactory$.
 */
package com.jalrenia.activities;

import com.annimon.stream.function.Predicate;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;

final /* synthetic */ class MainActivity$$Lambda$73 implements Predicate {
    private static final MainActivity$$Lambda$73 instance = new MainActivity$$Lambda$73();

    private MainActivity$$Lambda$73() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ConceptSearchUtils.isApplicableFilter((ConceptFilter) obj);
    }
}
