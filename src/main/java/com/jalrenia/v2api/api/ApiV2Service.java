/*
 * Declares the Retrofit HTTP calls of the v2 API as RxJava 1 observables; a request runs only when
 * the returned observable is subscribed. Only the service definition uses a path relative to the
 * base URL, and every other call takes a full URL, which callers build from that definition's
 * links through UrlBuilder.
 */
package com.jalrenia.v2api.api;

import com.jalrenia.v2api.models.concepts.ConceptSearchResponse;
import com.jalrenia.v2api.models.currencies.CurrenciesResponse;
import com.jalrenia.v2api.models.hoteltags.HotelTagsInfo;
import com.jalrenia.v2api.models.locations.LocationsResponse;
import com.jalrenia.v2api.models.locations.TopCitiesResponse;
import com.jalrenia.v2api.models.pois.POIResponse;
import com.jalrenia.v2api.models.regionsearch.RegionSearchResponse;
import com.jalrenia.v2api.models.regionsearch.hotels.Hotel;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.RatesResponse;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.ReviewsResponse;
import com.jalrenia.v2api.models.regionsearch.hotels.sharingdata.SharingDataResponse;
import com.jalrenia.v2api.models.service_definition.ServiceDefinitionResponse;
import com.jalrenia.v2api.models.trackings.TrackingRequest;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiV2Service {

	/**
	 * Wrapped in Response so a caller can check the status code and read a non-2xx reply instead
	 * of getting onError.
	 */
	@GET("search/")
	Observable<Response<ServiceDefinitionResponse>> fetchServiceDefinition();

	@GET
	Observable<TopCitiesResponse> fetchTopCities(@Url String countryEndpointUrl);

	/**
	 * Result delivers network and HTTP failures as emitted values rather than onError, and Void
	 * means the body is ignored.
	 */
	@POST
	Observable<Result<Void>> sendTracking(@Url String trackingUrl, @Body TrackingRequest request);

	@GET
	Observable<Hotel> fetchHotel(@Url String hotelUrl);

	@GET
	Observable<LocationsResponse> fetchLocations(@Url String location);

	@GET
	Observable<Response<RegionSearchResponse>> fetchRegionSearch(@Url String url);

	@GET
	Observable<SharingDataResponse> fetchSharingData(@Url String endpointUrl);

	@GET
	Observable<ReviewsResponse> fetchReviews(@Url String endpointUrl);

	@GET
	Observable<Response<RatesResponse>> fetchRates(@Url String endpointUrl);

	@GET
	Observable<POIResponse> fetchPois(@Url String endpointUrl);

	@GET
	Observable<HotelTagsInfo> fetchHotelTags(@Url String endpointUrl);

	@GET
	Observable<CurrenciesResponse> fetchCurrencies(@Url String endpointUrl);

	@GET
	Observable<ConceptSearchResponse> fetchConcepts(@Url String endpointUrl);
}
