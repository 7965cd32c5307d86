/*
 * Fetches hotel rates for an endpoint and a string through the API client and maps them to a pair
 * of the response's active flag and the converted deal list. Along the way it pushes each deal
 * list into the search manager and sets its loading-more flag around the request. Errors from the
 * request or the mapping are caught by onErrorReturn and emitted as an Error result rather than as
 * onError.
 */
package com.jalrenia.data.repository.hoteldeals.sources;

import com.jalrenia.models.Deal;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.v2api.api.ApiClientController;
import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.Pair;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.HotelRate;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.RatesResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HotelDealsNetworkSource extends CachedObservableSource<Pair<Boolean, List<IDeal>>, Pair<Endpoint, String>> {

    private final ApiClientController apiClient;
    final TrivagoSearchManager searchManager;

    public HotelDealsNetworkSource(TrivagoSearchManager searchManager, ApiClientController apiClient) {
        this.apiClient = apiClient;
        this.searchManager = searchManager;
    }

    @Override
    public Observable<Source.Result<Pair<Boolean, List<IDeal>>>> a(Pair<Endpoint, String> input) {

        // The loading-more flag is set to false on subscribe and to true on completion.
        return apiClient.getRates(input.first, input.second)
                .doOnSubscribe(() -> searchManager.setLoadingMore(false))
                .map((RatesResponse response) -> {
                    // A new list is built for each response; with no rates the pair carries an
                    // empty list.
                    List<IDeal> list = new ArrayList<>();
                    for (HotelRate rate : response.getRates()) {
                        list.add(Deal.fromHotelRate(rate));
                    }
                    // The active flag goes first because the memory repository checks model.first
                    // to decide whether a cached pair may be reused.
                    return new Pair<Boolean, List<IDeal>>(response.isActive(), list);
                })
                .doOnNext(model -> searchManager.setDeals(model.second))
                .doOnCompleted(() -> searchManager.setLoadingMore(true))
                .<Source.Result<Pair<Boolean, List<IDeal>>>>map(model -> new Source.Result.Success<>(model))
                .onErrorReturn(error -> new Source.Result.Error<>(error));
    }
}
