/*
 * Exposes the calls of ApiV2Service as RxJava observables. Most getters first subscribe to
 * endPointsManager.getServiceDefinition(). For each emitted definition they flatMap into one
 * service call whose URL comes from urlBuilder, so the request waits for the definition but
 * ignores its value. getHotel, getSharingData, getReviews, getRates, fetchLocations and direct
 * region search call the service at once. Rates and region search also pass through
 * responseTransformer, which repeats the same request until a final status and then turns statuses
 * of 400 and above into HttpException errors. Instances come only from Builder.
 */
package com.jalrenia.v2api.api;

import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.concepts.ConceptSearchResponse;
import com.jalrenia.v2api.models.currencies.CurrenciesResponse;
import com.jalrenia.v2api.models.hoteltags.HotelTagsInfo;
import com.jalrenia.v2api.models.locations.Location;
import com.jalrenia.v2api.models.locations.LocationsResponse;
import com.jalrenia.v2api.models.locations.TopCitiesResponse;
import com.jalrenia.v2api.models.pois.POI;
import com.jalrenia.v2api.models.pois.POIResponse;
import com.jalrenia.v2api.models.regionsearch.RegionSearchResponse;
import com.jalrenia.v2api.models.regionsearch.hotels.Hotel;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.RatesResponse;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.ReviewsResponse;
import com.jalrenia.v2api.models.regionsearch.hotels.sharingdata.SharingDataResponse;
import com.jalrenia.v2api.models.service_definition.ServiceDefinitionResponse;
import com.jalrenia.v2api.models.trackings.TrackingRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClientController {

    /**
     * These fields are package-private and set only by the constructor; headersConfiguration is
     * read only for the repeat delay in responseTransformer.
     */
    UrlBuilder urlBuilder;
    ApiV2Service service;
    ApiV2HeadersConfiguration headersConfiguration;

    private EndPointsManager endPointsManager;

    /**
     * Each time a response completes, repeatWhen waits getTimeoutSeconds() seconds on a new thread
     * and then re-subscribes, which sends the request again; results are observed on the io
     * scheduler. The timeout is 0 until ApiV2HeadersConfiguration.setTimeoutSeconds reads a value,
     * and with 0 the repeat comes without delay. Example: a 202 is emitted, and after the delay a
     * 200 is emitted and ends the stream.
     */
    private final Observable.Transformer<Response, Response> responseTransformer = new Observable.Transformer<Response, Response>() {
        @Override
        public Observable<Response> call(Observable<Response> observable) {
            return observable
                    .repeatWhen(throwableObservable -> throwableObservable.delay(headersConfiguration.getTimeoutSeconds(), TimeUnit.SECONDS, Schedulers.newThread()))
                    .observeOn(Schedulers.io())
                    .takeUntil(new Func1<Response, Boolean>() {
                        @Override
                        public Boolean call(Response response) {
                            // Responses pass until one with status 200 or 400 and above, which is
                            // the last; the repeat stops there.
                            return response.code() == 200 || response.code() >= 400;
                        }
                    });
        }
    };

    /**
     * Collects the four collaborators through chainable setters, each returning this; calling a
     * setter again replaces its value before build.
     */
    public static class Builder {
        private UrlBuilder urlBuilder;
        private ApiV2Service service;
        private ApiV2HeadersConfiguration headersConfiguration;
        private EndPointsManager endPointsManager;

        public Builder setUrlBuilder(UrlBuilder urlBuilder) {
            this.urlBuilder = urlBuilder;
            return this;
        }

        public Builder setService(ApiV2Service service) {
            this.service = service;
            return this;
        }

        public Builder setHeadersConfiguration(ApiV2HeadersConfiguration headersConfiguration) {
            this.headersConfiguration = headersConfiguration;
            return this;
        }

        public Builder setEndPointsManager(EndPointsManager endPointsManager) {
            this.endPointsManager = endPointsManager;
            return this;
        }

        /**
         * Throws IllegalStateException for the first missing value, checked in the order
         * urlBuilder, service, endPointsManager. headersConfiguration may stay null here, but
         * responseTransformer reads its timeout whenever rates or region search repeat.
         */
        public ApiClientController build() {
            if (urlBuilder == null) {
                throw new IllegalStateException("please provide url builder for the ApiClientController to work");
            }

            if (service == null) {
                throw new IllegalStateException("please provide ApiV2Service for the ApiClientController to work");
            }

            if (endPointsManager == null) {
                throw new IllegalStateException("please provide EndPointsManager for the ApiClientController to work");
            }

            return new ApiClientController(urlBuilder, service, headersConfiguration, endPointsManager);
        }
    }

    /**
     * Private, so instances are made only through Builder.build, after its checks.
     */
    private ApiClientController(final UrlBuilder urlBuilder, final ApiV2Service service, final ApiV2HeadersConfiguration headersConfiguration, final EndPointsManager endPointsManager) {
        this.urlBuilder = urlBuilder;
        this.service = service;
        this.headersConfiguration = headersConfiguration;
        this.endPointsManager = endPointsManager;
    }

    /**
     * The other getters use endPointsManager.getServiceDefinition(); this one calls
     * resolveServiceDefinition with true and returns that observable unchanged.
     */
    public Observable<Response<ServiceDefinitionResponse>> getServiceDefinition() {
        return endPointsManager.resolveServiceDefinition(true);
    }

    /**
     * The definition response is not used; it only gates fetchLocations, which runs once for each
     * definition emitted.
     */
    public Observable<List<Location>> getLocations(final String country) {
        return endPointsManager
                .getServiceDefinition()

                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<List<Location>>>() {
                    @Override
                    public Observable<List<Location>> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return fetchLocations(country);
                    }
                });
    }

    /**
     * Calls the service directly with the transaction id, without waiting for the service
     * definition.
     */
    public Observable<Hotel> getHotel(String transactionId) {
        return service.fetchHotel(transactionId);
    }

    /**
     * The query goes into the templated search URL, and the result is unwrapped to its embedded
     * location list.
     */
    public Observable<List<Location>> getLocationSuggestions(final String query) {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<LocationsResponse>>() {
                    @Override
                    public Observable<LocationsResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchLocations(urlBuilder.buildTemplatedSearchUrl(query));
                    }
                })
                .map(new Func1<LocationsResponse, List<Location>>() {
                    @Override
                    public List<Location> call(LocationsResponse locationsResponse) {
                        return locationsResponse.getEmbedded().getLocations();
                    }
                });
    }

    /**
     * Any error from fetchPois is replaced by POIResponse.createEmpty(), so a failed lookup emits
     * that empty response's list instead of an error. Errors from getServiceDefinition are not
     * caught and still reach the subscriber. The query is passed to the service as given, not
     * through urlBuilder.
     */
    public Observable<List<POI>> getPois(final String query) {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<POIResponse>>() {
                    @Override
                    public Observable<POIResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchPois(query)
                                .onErrorReturn(new Func1<Throwable, POIResponse>() {
                                    @Override
                                    public POIResponse call(Throwable throwable) {
                                        return POIResponse.createEmpty();
                                    }
                                });
                    }
                })
                .map(new Func1<POIResponse, List<POI>>() {
                    @Override
                    public List<POI> call(POIResponse poiResponse) {
                        return poiResponse.getEmbedded().getPois();
                    }
                });
    }

    /**
     * Uses the base URL of urlBuilder, while getCurrencies uses its endpoint base URL.
     */
    public Observable<HotelTagsInfo> getHotelTags() {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<HotelTagsInfo>>() {
                    @Override
                    public Observable<HotelTagsInfo> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchHotelTags(urlBuilder.getBaseUrl());
                    }
                });
    }

    public Observable<CurrenciesResponse> getCurrencies() {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<CurrenciesResponse>>() {
                    @Override
                    public Observable<CurrenciesResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchCurrencies(urlBuilder.getEndpointBaseUrl());
                    }
                });
    }

    /**
     * Posts to the default URL. With the Result wrapper of the Retrofit RxJava adapter, HTTP and
     * network failures arrive as a Result value rather than through onError.
     */
    public Observable<Result<Void>> sendTracking(final TrackingRequest request) {

        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<Result<Void>>>() {
                    @Override
                    public Observable<Result<Void>> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.sendTracking(urlBuilder.getDefaultUrl(), request);
                    }
                });

    }

    /**
     * When true, path is expanded by buildPathUrl after the service definition emits; when false,
     * path is requested as the full URL at once.
     */
    public Observable<RegionSearchResponse> getRegionSearch(String path, boolean fromEndpoints) {

        if (fromEndpoints) {
            return getRegionSearchFromEndpoints(path);
        } else {
            return getRegionSearchDirect(path);
        }
    }

    /**
     * Both this method and getReviews pass pathUrl straight to the service, with no gating and no
     * repeat.
     */
    public Observable<SharingDataResponse> getSharingData(final String pathUrl) {
        return service.fetchSharingData(pathUrl);
    }

    public Observable<ReviewsResponse> getReviews(final String pathUrl) {
        return service.fetchReviews(pathUrl);
    }

    /**
     * Builds the URL from the endpoint and afterOffers, then requests it repeatedly through
     * fetchRates.
     */
    public Observable<RatesResponse> getRates(Endpoint endpoint, final String afterOffers) {
        return fetchRates(urlBuilder.buildEndpointUrl(endpoint, afterOffers));
    }

    /**
     * responseTransformer passes on every response up to the final one, so a single call may emit
     * several RatesResponse values.
     */
    public Observable<RatesResponse> fetchRates(final String pathUrl) {
        return service.fetchRates(pathUrl)
                .compose(responseTransformer)
                .map(new Func1<Response, RatesResponse>() {
                    @Override
                    public RatesResponse call(Response response) {
                        // Responses of status 400 and above are emitted as an error before the
                        // body is cast.
                        if (response.code() >= 400) {
                            throw Exceptions.propagate(new HttpException(response));
                        }
                        RatesResponse ratesResponse = (RatesResponse) response.body();
                        // Since statuses of 400 and above have already thrown, only statuses 201
                        // to 399 give true. For example, a 202 is marked active and another
                        // request follows, while a 200 is marked inactive and ends the stream.
                        ratesResponse.setActive(response.code() > 200 && response.code() < 400);
                        return ratesResponse;
                    }
                });
    }

    /**
     * This method and getFilterConcepts call buildSearchUrl with the same term and differ only in
     * the second argument, "locations" or "filters".
     */
    public Observable<ConceptSearchResponse> getLocationConcepts(final String term) {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<ConceptSearchResponse>>() {
                    @Override
                    public Observable<ConceptSearchResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchConcepts(urlBuilder.buildSearchUrl(term, "locations"));
                    }
                });
    }

    public Observable<ConceptSearchResponse> getFilterConcepts(final String term) {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<ConceptSearchResponse>>() {
                    @Override
                    public Observable<ConceptSearchResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchConcepts(urlBuilder.buildSearchUrl(term, "filters"));
                    }
                });

    }

    /**
     * The path is turned into a URL by buildCountryLinkUrl before the concept lookup.
     */
    public Observable<ConceptSearchResponse> getConceptsForSearch(final String path) {
        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<ConceptSearchResponse>>() {
                    @Override
                    public Observable<ConceptSearchResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return service.fetchConcepts(urlBuilder.buildCountryLinkUrl(path));
                    }
                });

    }


    /**
     * Package-private and not gated on the service definition; getLocations adds that gate. The
     * country becomes a URL through buildCountryUrl, and the result is unwrapped to its embedded
     * locations.
     */
    Observable<List<Location>> fetchLocations(String country) {
        return service.fetchTopCities(urlBuilder.buildCountryUrl(country))
                .map(new Func1<TopCitiesResponse, List<Location>>() {
                    @Override
                    public List<Location> call(TopCitiesResponse locationsResponse) {
                        return locationsResponse.getEmbedded().getLocations();
                    }
                });

    }

    /**
     * Waits for the service definition, then expands path with buildPathUrl and runs the repeated
     * region search.
     */
    private Observable<RegionSearchResponse> getRegionSearchFromEndpoints(final String path) {

        return endPointsManager
                .getServiceDefinition()
                .flatMap(new Func1<Response<ServiceDefinitionResponse>, Observable<RegionSearchResponse>>() {
                    @Override
                    public Observable<RegionSearchResponse> call(Response<ServiceDefinitionResponse> serviceDefinitionResponseResponse) {
                        return requestRegionSearch(urlBuilder.buildPathUrl(path));
                    }
                });

    }

    /**
     * Uses path as the full request URL, with no gating.
     */
    private Observable<RegionSearchResponse> getRegionSearchDirect(final String path) {
        return requestRegionSearch(path);
    }

    /**
     * The response passes through responseTransformer, which repeats the request until a
     * status of 200 or 400 and above, before its body is cast.
     */
    Observable<RegionSearchResponse> requestRegionSearch(String url) {
        return service.fetchRegionSearch(url)
                .compose(responseTransformer)
                .map(new Func1<Response, RegionSearchResponse>() {
                    @Override
                    public RegionSearchResponse call(Response response) {
                        // A status of 400 or above becomes an HttpException error through
                        // Exceptions.propagate. Statuses 201 to 399 are cast and emitted as well,
                        // so several values may arrive before the 200.
                        if (response.code() >= 400) {
                            throw Exceptions.propagate(new HttpException(response));
                        }
                        return (RegionSearchResponse) response.body();
                    }
                });
    }

}
