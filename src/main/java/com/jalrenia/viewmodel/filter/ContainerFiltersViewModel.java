/*
 * Sends a tracking event, tagged with the current suggestion id, each time a tab index arrives on
 * the clicks relay.
 */
package com.jalrenia.viewmodel.filter;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

public class ContainerFiltersViewModel extends RxViewModel {

    public PublishRelay<Integer> clicks;
    TrackingClient trackingClient;
    TrivagoSearchManager searchManager;

    public ContainerFiltersViewModel(Context context) {
        super(context);

        clicks = PublishRelay.create();

        // configure must run before bindEvents, because the subscriber reads trackingClient and
        // searchManager when a click arrives.
        configure();
        bindEvents();
    }

    private void configure() {
        ApiDependencyConfiguration config = ApiDependencyConfiguration.getInstance(getContext());
        trackingClient = config.getTrackingClient();
        searchManager = config.getSearchManager();
    }

    private void bindEvents() {
        clicks.subscribe(page -> {
            // Index 0 is sent as the value "1" and index 1 as "2"; any other index falls through
            // the switch and is not tracked.
            switch (page) {
                case 0:
                    trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.CONTAINER_FILTERS_TAB.intValue(), "1");
                    break;
                case 1:
                    trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.CONTAINER_FILTERS_TAB.intValue(), "2");
                    break;
            }
        });
    }
}
