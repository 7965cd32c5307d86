/*
 * Drives a suggestion list: each click pushed into suggestionClicks is tracked with the current
 * suggestion id and history size, then signalled as a history update so the view can refresh.
 * Collaborators are looked up from the dependency configuration provider during construction,
 * before the click subscription is made, because the click handler reads all three. searchRequests
 * and historyRequests are exposed read-only through their observe methods.
 */
package com.jalrenia.viewmodel;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.SuggestionHistory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class SuggestionsListViewModel extends RxViewModel {
    private PublishSubject<Void> searchRequests = PublishSubject.create();
    private PublishSubject<Void> historyRequests = PublishSubject.create();
    /**
     * Emits once after each tracked click so the view can reload its history.
     */
    PublishSubject<Void> historyUpdates = PublishSubject.create();
    public PublishRelay<Integer> suggestionClicks = PublishRelay.create();
    SuggestionHistory suggestionHistory;
    TrivagoSearchManager searchManager;
    TrackingClient trackingClient;

    public SuggestionsListViewModel(Context context) {
        super(context);

        // Runs before subscribeToClicks so every field the click handler reads is already set.
        initDependencies();
        subscribeToClicks();
    }

    public Observable<Void> observeSearchRequests() {
        return searchRequests.asObservable();
    }

    public Observable<Void> observeHistoryRequests() {
        return historyRequests.asObservable();
    }

    public Observable<Void> observeHistoryUpdates() {
        return historyUpdates.asObservable();
    }

    private void initDependencies() {
        DependencyConfigurationProvider dependencyConfigurationProvider = DependencyConfigurationProvider.getInstance(getContext());

        // Configurations are fetched by name and cast; a name mapped to another type would fail
        // here with a ClassCastException.
        ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) dependencyConfigurationProvider.getConfiguration("ApiDependencyConfiguration");
        InternalDependencyConfiguration internalDependencyConfiguration = (InternalDependencyConfiguration) dependencyConfigurationProvider.getConfiguration("InternalDependencyConfiguration");

        this.trackingClient = apiDependencyConfiguration.getTrackingClient();
        this.searchManager = apiDependencyConfiguration.getSearchManager();
        this.suggestionHistory = internalDependencyConfiguration.getSuggestionHistory();
    }

    private void subscribeToClicks() {
        suggestionClicks.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer suggestionType) {
                // The history size is read at click time and sent as the event's string value; for
                // example, five stored suggestions send "5".
                int suggestionsCount = suggestionHistory.getCount();
                trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.SUGGESTION_CLICK.intValue(), String.valueOf(suggestionsCount));
                historyUpdates.onNext((Void) null);
            }
        });
    }
}
