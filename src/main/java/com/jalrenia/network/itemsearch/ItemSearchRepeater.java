/*
 * Specializes the repeater for item search: each poll sends a GET whose parsed result goes
 * straight to handleResponse, while errors return to the repeater's onErrorResponse. Whether the
 * search manager already holds deals switches the retry behaviour. Before deals arrive it uses the
 * single no-results interval and retries errors. Afterwards it walks the per-attempt interval list
 * and reports errors to the listener.
 */
package com.jalrenia.network.itemsearch;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.ItemSearchResult;
import com.jalrenia.network.RequestRepeater;
import com.jalrenia.network.TrivagoRequest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.CurrencyUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides functionality for polling the item search endpoint.
 */
public class ItemSearchRepeater extends RequestRepeater {

    final TrivagoSearchManager searchManager;

    public ItemSearchRepeater(Context context) {
        super(context);
        searchManager = TrivagoSearchManager.getInstance(context);
    }

    @Override
    public TrivagoRequest<?> createRequest(Response.ErrorListener errorListener, String endpoint) {
        // The success lambda calls handleResponse directly, so the cast in onResponse is not used
        // for these requests.
        return new ItemSearchRequest(Request.Method.GET, endpoint, response -> handleResponse(response), errorListener);
    }

    @Override
    public boolean isSingleInterval() {
        return !hasDeals();
    }

    @Override
    public boolean shouldRetryOnError() {
        return !hasDeals();
    }

    private boolean hasDeals() {
        // A null deal list and an empty one both count as having no deals.
        return searchManager.getDeals() != null && !searchManager.getDeals().isEmpty();
    }

    private class ItemSearchRequest extends TrivagoRequest<ItemSearchResult> {

        public ItemSearchRequest(int method, String url, Response.Listener<ItemSearchResult> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        /**
         * Parses the item search result and formats the price of its hotel details in the session currency.
         *
         * @param response the response object
         * @return a parsed response object
         */
        @Override
        protected Response<ItemSearchResult> parseResponse(NetworkResponse response) {

            try {
                // The charset comes from the Content-Type header, with Volley's default used when
                // the header names none.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                // The second ItemSearchResult argument is false only when the API_V2 test is on
                // and the region search parameter does not require V2 parsing.
                ABCTestingPreferences abcTestingPreferences = new ABCTestingPreferences(context);

                // parse the item search result
                ItemSearchResult result = new ItemSearchResult(new JSONObject(jsonString),
                        !abcTestingPreferences.isTestEnabled(ABCTest.API_V2) || searchManager.getRegionSearchParameter().requiresV2Parsing());

                AppSessionPreferences appSessionPreferences = ((ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration")).getAppSessionPreferences();

                // format currency
                String currencyName = CurrencyUtils.getCurrencyName(result.getHotelDetails().getCurrency(), appSessionPreferences);
                if (result.getHotelDetails().getPriceText() != null) {
                    // The price text must be a plain integer; for example, "120" is formatted with
                    // the session currency name into the hotel tag. Other text makes
                    // Integer.valueOf throw NumberFormatException, which the catches below do not
                    // wrap in a ParseError.
                    result.getHotelDetails().setHotelTag(CurrencyUtils.formatPrice(Integer.valueOf(result.getHotelDetails().getPriceText()), currencyName));
                }

                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Encoding and JSON failures are both wrapped in ParseError, which Volley delivers
                // to the error listener, here the repeater's onErrorResponse.
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }
}
