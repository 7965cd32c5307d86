/*
 * Runs a region hotel search through the RequestRepeater base, which gets its request from
 * createRequest and asks isSingleInterval and shouldRetryOnError how to repeat. Both of those
 * answer false once the search manager has its results flag set. The inner request decodes the
 * JSON body into a RegionSearchResult and replaces prices with formatted strings for hotels that
 * have a currency. The result then goes to this::handleResponse. The constructor must fill tracker
 * and searchManager before any of these methods run.
 */
package com.jalrenia.network.regionssearch;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalrenia.models.RegionSearchResult;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.RequestRepeater;
import com.jalrenia.network.TrivagoRequest;
import com.jalrenia.network.tracking.TrivagoTracker;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.CurrencyUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionSearchRepeater extends RequestRepeater {

    private TrivagoTracker tracker;

    private TrivagoSearchManager searchManager;

    public RegionSearchRepeater(Context context) {
        super(context);
        // Despite its name, performRequest sends nothing; it only looks up the tracker and search
        // manager. Without it, the overridden methods and parseResponse would hit null fields.
        performRequest();
    }

    private void performRequest() {
        ApiDependencyConfiguration config = ApiDependencyConfiguration.getInstance(context);
        tracker = config.getTrivagoTracker();
        searchManager = TrivagoSearchManager.getInstance(context.getApplicationContext());
    }

    @Override
    public TrivagoRequest<?> createRequest(Response.ErrorListener listener, String baseAddress) {
        // Successful parses go to this repeater's handleResponse, and errors go to the listener
        // the caller supplies.
        return new RegionSearchRequest(Request.Method.GET, baseAddress, this::handleResponse, listener);
    }

    @Override
    public boolean isSingleInterval() {
        // Returns true only while the search manager has no results flag.
        return !searchManager.hasResultsFlag();
    }

    @Override
    public boolean shouldRetryOnError() {
        // Errors are retried only until results are flagged, so a failure after results arrived is
        // not retried.
        return !searchManager.hasResultsFlag();
    }

    private class RegionSearchRequest extends TrivagoRequest<RegionSearchResult> {

        public RegionSearchRequest(int method, String url, Response.Listener<RegionSearchResult> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        @Override
        protected Response<RegionSearchResult> parseResponse(NetworkResponse response) {
            Response<RegionSearchResult> result;
            // The configuration is looked up by name and cast, so the name must map to an
            // ApiDependencyConfiguration or a ClassCastException is thrown.
            AppSessionPreferences preferences = ((ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration")).getAppSessionPreferences();
            try {
                // The timing starts before decoding, so it covers charset handling, JSON parsing
                // and price formatting together.
                tracker.startTiming("parse response");
                // parseCharset takes the charset from the Content-Type header. An unknown charset
                // name makes the String constructor throw UnsupportedEncodingException.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                RegionSearchResult hotels = new RegionSearchResult(new JSONObject(jsonString));
                for (IHotel iHotel : hotels.getHotels()) {
                    // Hotels with a null getCurrency() are passed through unchanged.
                    if (iHotel.getCurrency() != null) {
                        // The currency code is resolved once per hotel and reused for both
                        // formatted prices.
                        String currencyCode = CurrencyUtils.getCurrencyName(
                                iHotel.getCurrency(), preferences);
                        // getFirstOffer() must hold a decimal integer. Integer.valueOf throws
                        // NumberFormatException otherwise, and only encoding and JSON errors are
                        // turned into ParseError below.
                        iHotel.setBookingLink(CurrencyUtils.formatPrice(
                                Integer.valueOf(iHotel.getFirstOffer()), currencyCode));

                        // getSecondOffer() is formatted the same way with the same currency code, but
                        // only when it is present.
                        if (iHotel.getSecondOffer() != null)

                        {
                            iHotel.setSecondRate(CurrencyUtils.formatPrice(
                                    Integer.valueOf(iHotel.getSecondOffer()), currencyCode));
                        }
                    }

                }
                // The hotel count is logged with the timing, for example "hotels:25" for 25
                // hotels. If parsing throws, this line is skipped and the timing is left open.
                tracker.endTiming("parse response", "hotels:" + hotels.getHotels().size());

                // "render list" is started here but not ended in this class.
                tracker.startTiming("render list");
                // The parsed hotels are returned with the cache entry that Volley builds from the
                // response headers.
                result = Response.success(
                        hotels,
                        HttpHeaderParser.parseCacheHeaders(response));

            } catch (UnsupportedEncodingException e) {
                // Encoding failures reach the error listener as a ParseError.
                result = Response.error(new ParseError(e));
            } catch (JSONException e) {
                result = Response.error(new ParseError(e));
                return result;
            }

            return result;

        }
    }

}
