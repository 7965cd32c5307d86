/*
 * Drives the hotel list's region search and its paging, keeping the search manager's loading flag,
 * parameter and first-page result in step. startRegionSearch cancels whatever is still running,
 * resets the paging state, marks the search manager as loading, tells the listeners, and then
 * sends the first request. The request goes through searchV1 or searchV2, depending on the API_V2
 * test. Both paths feed onResult, which records whether more results exist and passes each page to
 * every listener. loadNextPage then continues with the state the chosen path keeps: the next link
 * for v2, or the more-results flag and the page count for v1.
 */
package com.jalrenia.network.regionssearch;

import android.content.Context;

import com.jalrenia.models.ABCTest;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.RegionSearchResult;
import com.jalrenia.models.interfaces.IRegionSearchClient;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.models.interfaces.IRequestRepeaterResponse;
import com.jalrenia.network.ApiClient;
import com.jalrenia.network.RequestRepeater;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.v2api.api.ApiClientController;
import com.jalrenia.v2api.models.hoteltags.HotelTagsInfo;
import com.jalrenia.v2api.models.regionsearch.RegionSearchResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs the region search of the result list and loads its further pages. While the API_V2 test is
 * on it asks the v2 hotels link, otherwise GET search/regions, polled by a RegionSearchRepeater
 * until the result is complete. The first page becomes the search manager's result; further pages
 * go to the listeners only.
 */
public class RegionSearchClient implements IRegionSearchClient {

    private final Context context;
    /**
     * A copy-on-write list lets a listener add or remove listeners while startRegionSearch or
     * onResult is looping over them, without a ConcurrentModificationException.
     */
    private final List<RegionSearchClientListener> listeners = new CopyOnWriteArrayList<>();
    private final TrivagoSearchManager searchManager;
    private final ABCTestingPreferences abcTestingPreferences;
    /**
     * Created on the first v1 search and reused by every later one.
     */
    private RegionSearchRepeater repeater;
    /**
     * Subscription of the v2 request chain; cancelSearch unsubscribes it and sets it to null.
     */
    private Subscription subscription;
    private RegionSearchParameter parameter;
    /**
     * Used only in v2 mode: the href of the last response's next link, or null when that response
     * had no next page.
     */
    private String nextPageUrl;
    /**
     * Kept across searches, so the tags are requested again only while no request for them has
     * succeeded yet.
     */
    private HotelTagsInfo hotelTagsInfo;
    /**
     * Used for v1 paging only; it comes from the last result, and null counts as false.
     */
    private boolean hasMoreResults;

    public RegionSearchClient(Context context) {
        this.context = context;
        this.searchManager = TrivagoSearchManager.getInstance(context);
        this.abcTestingPreferences = new ABCTestingPreferences(context);
    }

    @Override
    public void addListener(RegionSearchClientListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(RegionSearchClientListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void startRegionSearch(RegionSearchParameter parameter) {
        // Cancelling first keeps a late answer of the previous search from reaching onResult and
        // replacing this search's result in the search manager.
        cancelSearch();
        this.parameter = parameter;
        // Cleared so that loadNextPage does nothing until the first page of this search has
        // arrived.
        nextPageUrl = null;
        hasMoreResults = false;
        // The last result stays until the first page of this search replaces it: the list's
        // rows, its header among them, are built from it until then.
        searchManager.setRegionSearchParameter(parameter);
        searchManager.setHasResults(false);
        searchManager.setLoading(true);
        for (RegionSearchClientListener listener : listeners) {
            listener.onRegionSearchStarted();
        }

        if (abcTestingPreferences.isTestEnabled(ABCTest.API_V2)) {
            // The first v2 page passes the bare query with fromEndpoints true; later pages pass
            // the next link with false.
            searchV2(parameter.toQueryUrl(), true, true);
        } else {
            searchV1(ApiClient.getInstance(context).buildUrl("search/regions", parameter.toQueryUrl()), true);
        }
    }

    /**
     * Asks for the page after the loaded hotels. Does nothing when there is none.
     */
    public void loadNextPage() {
        if (abcTestingPreferences.isTestEnabled(ABCTest.API_V2)) {
            if (nextPageUrl != null) {
                searchV2(nextPageUrl, false, false);
            }
        } else if (parameter != null && hasMoreResults) {
            // The next page is the loaded page count plus one: with 2 pages loaded, this asks for
            // "&page=3".
            searchV1(ApiClient.getInstance(context).buildUrl("search/regions",
                    parameter.toQueryUrl() + "&page=" + (searchManager.getPageCount() + 1)), false);
        }
    }

    public void cancelSearch() {
        // The repeater is only cancelled while it still has a request pending.
        if (repeater != null && repeater.hasPendingRequest()) {
            repeater.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public HotelTagsInfo getHotelTagsInfo() {
        return hotelTagsInfo;
    }

    public void setHotelTagsInfo(HotelTagsInfo hotelTagsInfo) {
        this.hotelTagsInfo = hotelTagsInfo;
    }

    private void searchV1(String url, final boolean firstPage) {
        if (repeater == null) {
            repeater = new RegionSearchRepeater(context);
        }
        repeater.start(url, new RequestRepeater.RequestRepeaterListener() {
            @Override
            public void onResponseReceived(IRequestRepeaterResponse response) {
                // Every response the repeater passes on goes to onResult with the firstPage flag
                // of this call.
                onResult((IRegionSearchResult) response, firstPage);
            }

            @Override
            public void onErrorMessage(String message) {
                searchManager.setLoading(false);
            }

            @Override
            public void onCompleted() {
                searchManager.setLoading(false);
            }
        });
    }

    /**
     * The hotel tags are loaded once, before the first v2 search, to name the result's filters.
     */
    private void searchV2(String path, boolean fromEndpoints, final boolean firstPage) {
        final ApiClientController controller = ApiDependencyConfiguration.getInstance(context).getApiClientController();
        // A cached tags value is emitted at once, with no request.
        Observable<HotelTagsInfo> tags = hotelTagsInfo != null ? Observable.just(hotelTagsInfo) : controller.getHotelTags();

        subscription = tags
                .doOnNext(info -> hotelTagsInfo = info)
                .concatMap(info -> controller.getRegionSearch(path, fromEndpoints))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RegionSearchResponse response) -> {
                            // Set before onResult, so a listener that calls loadNextPage from its
                            // callback already sees the new link.
                            nextPageUrl = response.hasNextPage() ? response.getLinks().getNext().getHref() : null;
                            onResult(RegionSearchResult.fromRegionSearchResponse(response, hotelTagsInfo,
                                    ApiDependencyConfiguration.getInstance(context).getAppSessionPreferences().getDefaultDistanceUnit()), firstPage);
                        },
                        error -> searchManager.setLoading(false),
                        () -> searchManager.setLoading(false));
    }

    private void onResult(IRegionSearchResult result, boolean firstPage) {
        hasMoreResults = Boolean.TRUE.equals(result.hasMoreResults());
        // Only the first page replaces the search manager's result; later pages reach the
        // listeners alone.
        if (firstPage) {
            searchManager.setSearchResult(result);
        }
        for (RegionSearchClientListener listener : listeners) {
            // A missing total count is reported as 0.
            listener.onHotelsCountChanged(result.getTotalCount() != null ? result.getTotalCount() : 0,
                    Boolean.TRUE.equals(result.hasMoreResults()));
            listener.onRegionSearchResult(result);
        }
    }
}
