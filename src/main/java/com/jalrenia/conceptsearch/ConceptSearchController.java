/*
 * Connects concept-search parts through RxJava PublishRelays: producers push values into the
 * public relays, and consumers subscribe through the observe methods. A PublishRelay passes each
 * value only to the subscribers present at that moment and never completes or errors, so consumers
 * must subscribe before events are pushed. The asObservable wrappers keep subscribers from
 * reaching the relay's call method. The Context argument is not stored.
 */
package com.jalrenia.conceptsearch;

import android.content.Context;
import android.view.View;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;

import java.util.List;

import rx.Observable;

public class ConceptSearchController {

    /**
     * The relays are public and final, so anyone holding this controller can push with
     * call(value). Producers and consumers must share one instance for events to reach
     * subscribers.
     */
    public final PublishRelay<List<IConcept>> conceptsRelay = PublishRelay.create();
    public final PublishRelay<View> viewRelay = PublishRelay.create();
    public final PublishRelay<Void> dismissRelay = PublishRelay.create();

    public final PublishRelay<ConceptFilter> filterEnabledRelay = PublishRelay.create();
    public final PublishRelay<ConceptFilter> filterDisabledRelay = PublishRelay.create();
    public final PublishRelay<Void> clearRelay = PublishRelay.create();
    public final PublishRelay<ConceptSuggestion> suggestionPickedRelay = PublishRelay.create();
    public final PublishRelay<ConceptSuggestion> suggestionHighlightedRelay = PublishRelay.create();
    public final PublishRelay<ConceptSuggestion> suggestionDismissedRelay = PublishRelay.create();
    public final PublishRelay<ConceptSuggestion> suggestionSubmittedRelay = PublishRelay.create();
    public final PublishRelay<String> queryRelay = PublishRelay.create();
    public final PublishRelay<ConceptSuggestion> suggestionChosenRelay = PublishRelay.create();

    public ConceptSearchController(Context context) {}

    public Observable<Void> observeDismiss() {
        return dismissRelay;
    }

    public Observable<ConceptFilter> observeFilter() {
        return filterDisabledRelay.asObservable();
    }

    public Observable<Void> observeClear() {
        return clearRelay.asObservable();
    }

    public Observable<View> observeViewClicks() {
        return viewRelay.asObservable();
    }

    public Observable<List<IConcept>> observeConcepts() {
        return conceptsRelay.asObservable();
    }

    public Observable<ConceptSuggestion> observeSuggestionSubmitted() {
        return suggestionSubmittedRelay.asObservable();
    }

    public Observable<String> observeQuery() {
        return queryRelay.asObservable();
    }

    public Observable<ConceptSuggestion> observeSuggestionChosen() {
        return suggestionChosenRelay.asObservable();
    }
}
