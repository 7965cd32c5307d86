/*
 * Fetches hotel details for a search parameter, either through the v2 API client using the
 * selected hotel's self link, or through the shared item search client, and emits each outcome as
 * a Source result. The path is chosen on every call from an A/B test flag and from whether the
 * selected hotel has links. Both paths store the details in the search manager and then emit what
 * the manager holds, so the manager is the state they share. Failures are emitted as Error results
 * rather than as stream errors.
 */
package com.jalrenia.data.repository.hoteldetails.sources;

import com.jalrenia.models.ABCTest;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.ItemSearchParameter;
import com.jalrenia.models.interfaces.IItemSearchResult;
import com.jalrenia.network.itemsearch.ItemSearchClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.v2api.api.ApiClientController;

import rx.Observable;

public class HotelDetailsNetworkSource extends CachedObservableSource<HotelDetails, ItemSearchParameter> {

    final ItemSearchClient itemSearchClient;
    final TrivagoSearchManager searchManager;
    private ABCTestingPreferences abcPreferences;
    private ApiClientController apiClientController;
    /**
     * Set on every call to a and also read inside the listener callbacks, so a callback sees
     * whatever value the most recent call left here.
     */
    private boolean useApiV2;

    public HotelDetailsNetworkSource(TrivagoSearchManager searchManager, ItemSearchClient itemSearchClient, ABCTestingPreferences abcPreferences, ApiClientController apiClientController) {
        this.itemSearchClient = itemSearchClient;
        this.searchManager = searchManager;
        this.abcPreferences = abcPreferences;
        this.apiClientController = apiClientController;
    }

    @Override
    public Observable<Source.Result<HotelDetails>> a(final ItemSearchParameter searchParameter) {
        // The links check means the v2 path is taken only when the selected hotel has links to
        // read the details URI from.
        useApiV2 = abcPreferences.isTestEnabled(ABCTest.API_V2) && searchManager.getSelectedHotel().getLinks() != null;
        if (useApiV2) {
            String detailsUri = searchManager.getSelectedHotel().getLinks().getSelf().getHref();
            // The converted hotel is stored in the manager before the map step, so the Success
            // emitted carries the manager's details rather than the raw response; any error
            // becomes a single Error result that ends the stream.
            return apiClientController.getHotel(detailsUri)
                    .doOnSubscribe(() -> searchManager.setLoading(false))
                    .doOnNext(hotel -> searchManager.setHotelDetails(HotelDetails.fromHotel(hotel)))
                    .<Source.Result<HotelDetails>>map(i -> new Source.Result.Success<>(searchManager.getHotelDetails()))
                    .doOnCompleted(() -> searchManager.setLoading(true))
                    .onErrorReturn(t -> new Source.Result.Error<>(t));
        } else {
            // Each subscription registers a new listener on the shared client before starting the
            // search. The listener removes itself when the search ends, with a result or an error.
            return Observable.create(subscriber ->
            {
                itemSearchClient.addListener(new ItemSearchClient.ItemSearchClientListener() {
                    @Override
                    public void onStart() {
                        // no-op
                    }

                    @Override
                    public void onResult(IItemSearchResult itemSearchResult) {
                        // Details are stored before emitting, so the Success below and any later
                        // reader of the manager see the same details.
                        searchManager.setHotelDetails(itemSearchResult.getHotelDetails());
                        if (!useApiV2) {
                            searchManager.setDeals(itemSearchResult.getHotelDetails().getDeals());
                        }
                        subscriber.onNext(new Source.Result.Success<>(searchManager.getHotelDetails()));
                    }

                    @Override
                    public void onError(String error) {
                        // The error goes out as an Error value without terminating the stream;
                        // removing the listener stops any further callbacks for this subscription.
                        subscriber.onNext(new Source.Result.Error<>(new Throwable(error)));
                        itemSearchClient.removeListener(this);
                    }

                    @Override
                    public void onSuccess(int i, boolean more) {
                        // The flag is passed straight to the loading state; for example,
                        // onSuccess(3, true) sets both flags to true, then emits the current
                        // details and completes.
                        searchManager.setLoading(more);
                        if (!useApiV2) {
                            searchManager.setLoadingMore(more);
                        }
                        subscriber.onNext(new Source.Result.Success<>(searchManager.getHotelDetails()));
                        subscriber.onCompleted();
                        itemSearchClient.removeListener(this);
                    }
                });

                // Both loading flags are reset before the search starts, so the callbacks from
                // this search are the ones that set them again.
                searchManager.setLoading(false);
                searchManager.setLoadingMore(false);

                // The listener is already registered at this point, so a result delivered as soon
                // as the search starts is still received.
                itemSearchClient.startItemSearch(searchParameter);

            });
        }
    }

}
