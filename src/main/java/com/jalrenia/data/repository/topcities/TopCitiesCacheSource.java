/*
 * Stores and reads the top-city suggestion list through the session preferences for the current
 * locale. Subscribing reads the list stored at that moment and emits it as one Success result
 * followed by completion. save overwrites that stored list, and hasCachedCities checks it directly
 * without going through an observable.
 */
package com.jalrenia.data.repository.topcities;

import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class TopCitiesCacheSource extends CachedObservableSource<List<ISuggestion>, Void> {


    final AppSessionPreferences preferences;

    public TopCitiesCacheSource(AppSessionPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Observable<Source.Result<List<ISuggestion>>> a(Void aVoid) {
        return Observable.create(new Observable.OnSubscribe<Source.Result<List<ISuggestion>>>() {
            @Override
            public void call(Subscriber<? super Source.Result<List<ISuggestion>>> subscriber) {
                List<ISuggestion> topCities = preferences.getTopDestinationsForCurrentLocale();
                subscriber.onNext(new Source.Result.Success<>(topCities));
                subscriber.onCompleted();
            }
        });
    }


    public void save(List<ISuggestion> topCities) {
        preferences.setTopDestinationsForCurrentLocale(topCities);
    }

    public boolean hasCachedCities() {
        List<ISuggestion> hasCachedCities = preferences.getTopDestinationsForCurrentLocale();
        return hasCachedCities != null && !hasCachedCities.isEmpty();
    }
}
