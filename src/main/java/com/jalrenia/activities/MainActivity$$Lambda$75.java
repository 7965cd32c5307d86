/*
 * Keeps only the ConceptEntity elements for which MainActivity.filterConceptEntity returns true.
 * It captures nothing, so one shared instance serves every caller.
 */
package com.jalrenia.activities;

import com.annimon.stream.function.Predicate;
import com.jalrenia.conceptsearch.model.ConceptEntity;

final /* synthetic */ class MainActivity$$Lambda$75 implements Predicate {
    private static final MainActivity$$Lambda$75 instance = new MainActivity$$Lambda$75();

    private MainActivity$$Lambda$75() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return MainActivity.filterConceptEntity((ConceptEntity) obj);
    }
}
