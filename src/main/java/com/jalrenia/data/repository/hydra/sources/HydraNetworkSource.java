/*
 * Loads a hotel's Hydra rating data and emits it as a Source result. When the API v2 test is on,
 * it finds the hotel in the shared search manager and fetches reviews from the URI held in its
 * hotel code, converting the response into Ratings. Otherwise it asks the search API for ratings
 * by hotel id. Both paths pass through one transformer that extracts the Hydra and turns upstream
 * errors into Error results.
 */
package com.jalrenia.data.repository.hydra.sources;

import android.content.Context;

import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.Hydra;
import com.jalrenia.models.Ratings;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.v2api.api.ApiClientController;

import rx.Observable;

public class HydraNetworkSource extends CachedObservableSource<Hydra, HotelDetails> {

    private final SearchApi searchApi;
    private ApiClientController apiClientController;
    private ABCTestingPreferences abcPreferences;
    private TrivagoSearchManager searchManager;

    public HydraNetworkSource(
            Context context,
            SearchApi searchApi,
            ApiClientController apiClientController,
            TrivagoSearchManager searchManager
    ) {
        this.searchApi = searchApi;
        this.apiClientController = apiClientController;
        // Unlike the other collaborators, the preferences are built here from the context rather
        // than passed in.
        this.abcPreferences = new ABCTestingPreferences(context);
        this.searchManager = searchManager;
    }

    @Override
    public Observable<Source.Result<Hydra>> a(HotelDetails hotel) {

        if (abcPreferences.isTestEnabled(ABCTest.API_V2)) {
            // A hotel that is absent from the manager, or that has no hotel code, fails the stream
            // here. This error skips the transformer, so it is not turned into an Error result.
            if (searchManager.findHotelById(hotel.getHotelId()) == null || searchManager.findHotelById(hotel.getHotelId()).getHotelCode() == null) {
                return Observable.error(new IllegalStateException("TrivagoSearchManager missing reviews link"));
            }

            // The hotel code is the value passed to the client as the reviews URI.
            String reviewsUri = searchManager.findHotelById(hotel.getHotelId()).getHotelCode();

            return apiClientController.getReviews(reviewsUri)
                    .map(response -> Ratings.fromReviewsResponse(response))
                    .compose(reviewsTransformer);
        }

        return searchApi.getRatings(hotel.getHotelId())
                .compose(reviewsTransformer);
    }

    /**
     * Each Ratings value becomes a Success holding its Hydra, and any upstream error becomes a
     * single Error result that completes the stream.
     */
    private final Observable.Transformer<Ratings, Source.Result<Hydra>> reviewsTransformer = ratings -> ratings
            .map(ratings1 -> ratings1.getHydra())
            .<Source.Result<Hydra>>map(hydra1 -> new Source.Result.Success<>(hydra1))
            .onErrorReturn(throwable -> new Source.Result.Error<>(throwable));
}
