/*
 * Builds the rows of the endpoint selection list and marks which one is in use. The constructor
 * collects the configured default endpoints plus one custom and one QA endpoint from the testing
 * preferences. It then computes the selection, registers the three row delegates and hands the
 * list over. onEndpointSelected recomputes the selection from preferences and redraws every row.
 */
package com.jalrenia.endpointselection.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.jalrenia.endpointselection.adapter.delegate.CustomEndpointDelegate;
import com.jalrenia.endpointselection.adapter.delegate.CustomQAEndpointDelegate;
import com.jalrenia.endpointselection.adapter.delegate.DefaultEndpointDelegate;
import com.jalrenia.network.ApiClientConfigurationProvider;
import com.jalrenia.preferences.ABCTestingPreferences;

import java.util.ArrayList;
import java.util.List;

public class EndpointListAdapter extends ListDelegationAdapter<List<EndpointListAdapter.Endpoint>> implements EndpointSelectedListener {

    private ApiClientConfigurationProvider configProvider;
    private Context context;
    private ABCTestingPreferences abTestingPreferences;

    public EndpointListAdapter(Context context) {
        this.context = context;
        configProvider = new ApiClientConfigurationProvider(context);
        abTestingPreferences = new ABCTestingPreferences(context);

        // Order is fixed: all defaults come first, then the custom entry, then the QA entry, and
        // updateSelection relies on this when several entries share a URL.
        endpoints = new ArrayList<>();

        for (String endpoint : configProvider.getEndpointList()) {
            endpoints.add(new Endpoint(endpoint, Endpoint.EndpointType.DEFAULT));
        }
        endpoints.add(new Endpoint(abTestingPreferences.getCustomApiEndpoint(""), Endpoint.EndpointType.CUSTOM));
        endpoints.add(new Endpoint(CustomQAEndpointDelegate.buildEndpointUrl(this.context, abTestingPreferences.getQaApiUser("")), Endpoint.EndpointType.CUSTOM_QA));

        // Selection is computed before setItems so the first draw already shows it.
        updateSelection();

        delegatesManager.addDelegate(new DefaultEndpointDelegate(context, this));
        delegatesManager.addDelegate(new CustomEndpointDelegate(context, this));
        delegatesManager.addDelegate(new CustomQAEndpointDelegate(context, this));

       setItems(endpoints);
    }

    private List<Endpoint> endpoints;

    @Override
    public void onEndpointSelected() {
        updateSelection();
        // The selection is derived from the stored API endpoint, not from the tapped row, so it
        // changes only if that preference was updated before this call.
        notifyDataSetChanged();
    }

    // Marks only the endpoint matching the currently configured API endpoint as selected
    private void updateSelection() {
        for (Endpoint endpoint : endpoints) {
            endpoint.setSelected(false);
        }

        for (Endpoint endpoint : endpoints) {
            if (endpoint.url.equals(abTestingPreferences.getApiEndpoint(""))) {
                endpoint.setSelected(true);
                // The break keeps a single selection: if the custom URL equals a default one, only
                // the earlier default row is marked.
                break;
            }
        }
    }

    public static class Endpoint {

        public enum EndpointType {
            DEFAULT,
            CUSTOM,
            CUSTOM_QA
        }

        private String url;
        /**
         * type has no setter, so a row's delegate kind is fixed at construction while its URL can
         * still change.
         */
        private EndpointType type;
        private boolean selected;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public EndpointType getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Endpoint(String url, EndpointType type) {
            this.url = url;
            this.type = type;
        }
    }
}
