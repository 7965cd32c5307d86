/*
 * Fetches top-city suggestions for the user's locale from the suggestion search client and exposes
 * them as a single-result observable. Each subscription installs a listener on the client and then
 * starts the request. The listener turns either callback into one emitted result followed by
 * completion.
 */
package com.jalrenia.data.repository.topcities;

import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.network.SuggestionSearchClient;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class TopCitiesNetworkSource extends CachedObservableSource<List<ISuggestion>, Void> {


    final SuggestionSearchClient client;
    final AppSessionPreferences preferences;

    public TopCitiesNetworkSource(SuggestionSearchClient client, AppSessionPreferences preferences) {
        this.client = client;
        this.preferences = preferences;
    }

    @Override
    public Observable<Source.Result<List<ISuggestion>>> a(Void aVoid) {

        return Observable.create(new Observable.OnSubscribe<Source.Result<List<ISuggestion>>>() {
            @Override
            public void call(Subscriber<? super Source.Result<List<ISuggestion>>> subscriber) {



                // The listener is set before the request is started so that a reply cannot arrive
                // while no listener is in place.
                client.setListener(new SuggestionSearchClient.SuggestionSearchClientListener() {
                    @Override
                    public void onSuggestionsLoaded(String searchSuggestion, List<ISuggestion> suggestions) {
                        subscriber.onNext(new Source.Result.Success<>(suggestions));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onSuggestionsFailed() {
                        // Failure is sent as an Error result through onNext rather than onError,
                        // so the stream completes normally and callers such as the repository
                        // receive it as data.
                        Source.Result.Error<List<ISuggestion>> errorResult = new Source.Result.Error<>(new Throwable("Could not get top suggestion!"));
                        subscriber.onNext(errorResult);
                        subscriber.onCompleted();
                    }
                });

                client.requestTopSuggestions(preferences.getUserLocale());
            }
        });

    }
}
