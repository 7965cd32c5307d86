/*
 * Combines the network and cache top-city sources into plain lists of suggestions. getTopCities
 * fetches from the network and writes any non-empty result to the cache, while getCachedTopCities
 * reads the cache back. Both unwrap results through extractCities, so Error results reach callers
 * as empty lists instead of stream errors.
 */
package com.jalrenia.data.repository.topcities;

import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.reportoire.core.Repository;
import com.jalrenia.reportoire.core.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopCitiesRepository extends Repository<List<ISuggestion>> {


    private final TopCitiesNetworkSource networkSource;

    final TopCitiesCacheSource cacheSource;

    public TopCitiesRepository(
            TopCitiesNetworkSource networkSource,
            TopCitiesCacheSource cacheSource) {

        this.networkSource = networkSource;
        this.cacheSource = cacheSource;
    }

    /**
     * Network fetch whose extracted list is written to the cache when it is not empty.
     */
    public Observable<List<ISuggestion>> getTopCities() {
        return networkSource.a(null)
                .map(new Func1<Source.Result<List<ISuggestion>>, List<ISuggestion>>() {
                    @Override
                    public List<ISuggestion> call(Source.Result<List<ISuggestion>> listResult) {
                        return extractCities(listResult);
                    }
                })
                .doOnNext(new Action1<List<ISuggestion>>() {
                    @Override
                    public void call(List<ISuggestion> suggestions) {
                        // Cache the fetched cities for later offline use
                        if (!suggestions.isEmpty()) {
                            cacheSource.save(suggestions);
                        }
                    }
                });
    }

    public Observable<List<ISuggestion>> getCachedTopCities() {
        // The cache source wraps whatever is stored, so a null stored list arrives here as an
        // empty list.
        return cacheSource.a((Void) null)
                .map(new Func1<Source.Result<List<ISuggestion>>, List<ISuggestion>>() {
                    @Override
                    public List<ISuggestion> call(Source.Result<List<ISuggestion>> listResult) {
                        return extractCities(listResult);
                    }
                });
    }

    public boolean hasCachedTopCities() {
        return cacheSource.hasCachedCities();
    }

    /**
     * Always returns a new list and never null: a Success holding a non-empty list is copied,
     * while an Error, a null list or an empty list all yield an empty one.
     */
    final List<ISuggestion> extractCities(Source.Result<List<ISuggestion>> citiesResult) {
        List<ISuggestion> cities = new ArrayList<>();
        if (citiesResult instanceof Source.Result.Success) {

            List<ISuggestion> topCities = ((Source.Result.Success<List<ISuggestion>>) citiesResult).a();

            if (topCities != null && !topCities.isEmpty()) {
                cities.addAll(topCities);
            }
        }
        return cities;
    }


    @Override
    public List<Source<List<ISuggestion>, ?>> a() {
        return Arrays.asList(networkSource, cacheSource);
    }


}
