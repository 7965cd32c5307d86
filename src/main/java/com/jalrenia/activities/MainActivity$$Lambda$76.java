/*
 * Consumes each ConceptEntity by passing it to MainActivity.handleConceptEntity on the activity
 * captured at construction. Each lambdaFactory$ call builds a new consumer holding that activity.
 */
package com.jalrenia.activities;

import com.annimon.stream.function.Consumer;
import com.jalrenia.conceptsearch.model.ConceptEntity;

final /* synthetic */ class MainActivity$$Lambda$76 implements Consumer {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$76(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Consumer lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$76(mainActivity);
    }

    @Override
    public void accept(Object obj) {
        MainActivity.handleConceptEntity(this.arg$1, (ConceptEntity) obj);
    }
}
