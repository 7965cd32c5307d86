/*
 * Fetches the service definition, which holds the links that other endpoint URLs are built from,
 * and keeps the latest successful reply in a BehaviorSubject. At most one fetch is in flight,
 * because the shared observable stays in a field until it terminates. A success first hands the
 * links to UrlBuilder and then emits to the subject, so a subscriber woken by it can already build
 * URLs.
 */
package com.jalrenia.v2api.api;

import com.jalrenia.v2api.models.service_definition.ServiceDefinitionResponse;

import retrofit2.Response;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EndPointsManager {

	UrlBuilder urlBuilder;
	private ApiV2Service apiService;
	Observable<Response<ServiceDefinitionResponse>> serviceDefinitionObservable;
	BehaviorSubject<Response<ServiceDefinitionResponse>> serviceDefinitionSubject;

	public EndPointsManager(ApiV2Service apiService, UrlBuilder urlBuilder) {

		serviceDefinitionSubject = BehaviorSubject.create();

		this.apiService = apiService;
		this.urlBuilder = urlBuilder;
	}

	Observable<Response<ServiceDefinitionResponse>> resolveServiceDefinition(boolean force) {

		if (force) {

			// Forced callers get the raw shared fetch, including unsuccessful responses, and must
			// subscribe to start it.
			return createServiceDefinitionObservable();
		}
		else {

			// With no cached value and no fetch running, start one here and ignore its result and
			// errors; take(1) then delivers the first success.
			if (serviceDefinitionSubject.getValue() == null && serviceDefinitionObservable == null)
				createServiceDefinitionObservable().subscribe(response -> {}, throwable -> {});
			return serviceDefinitionSubject.take(1);
		}
	}

	Observable<Response<ServiceDefinitionResponse>> getServiceDefinition() {

		return resolveServiceDefinition(false);
	}

	private Observable<Response<ServiceDefinitionResponse>> createServiceDefinitionObservable() {

		if (serviceDefinitionObservable == null) {

			serviceDefinitionObservable = apiService.fetchServiceDefinition()
				.doOnNext( response -> {

					if (response.isSuccessful() && response.body() != null) {
						urlBuilder.setServiceDefinitionContainer(response.body().getLinks());
						serviceDefinitionSubject.onNext(response);
					}
				})
				.doOnTerminate(() -> serviceDefinitionObservable = null)
				.share();
		}

		return serviceDefinitionObservable;
	}
}
