/*
 * Loads destination suggestions and passes them to a single listener. The top destinations of a
 * country come from requestTopSuggestions, and matches for typed text come from
 * requestSuggestions. On each call the API_V2 test decides between the v2 API client controller,
 * which is Rx and observed on the main thread, and a Volley request to the older endpoint. Both
 * routes end in onLoaded or onFailed, so the listener sees one list type whatever the source. The
 * two calls choose their listener differently: top suggestions use the listener set when the
 * request was sent, text searches use the one set when the answer arrives.
 */
package com.jalrenia.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.QueryBuilder;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the top destinations of a country: from the v2 top cities link while the API_V2 test is
 * on, from GET search/suggestions/top otherwise.
 */
public class SuggestionSearchClient {

    private final Context context;
    /**
     * Optional; onLoaded and onFailed drop results when it is null.
     */
    private SuggestionSearchClientListener listener;

    public SuggestionSearchClient(Context context) {
        this.context = context;
    }

    public void setListener(SuggestionSearchClientListener listener) {
        this.listener = listener;
    }

    public void requestTopSuggestions(TrivagoLocale locale) {
        // The answer goes to the listener set for this request, so a request sent before an
        // earlier one is answered does not take over that one's listener.
        final SuggestionSearchClientListener listener = this.listener;
        // The test is read on every call, so switching it changes the source from the next request
        // on.
        if (new ABCTestingPreferences(context).isTestEnabled(ABCTest.API_V2)) {
            // The v2 route is asked by country code only; the language is sent only on the older
            // endpoint below.
            ApiDependencyConfiguration.getInstance(context).getApiClientController()
                    .getLocations(locale.getCountryCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(locations -> onLoaded(listener, null, Suggestion.fromLocationsWithFallback(locations)),
                            error -> onFailed(listener));
        } else {
            ApiClient apiClient = ApiClient.getInstance(context);
            QueryBuilder query = new QueryBuilder();
            query.addEncodedParam("country", locale.getCountryCode());
            query.addEncodedParam("language", locale.getLanguageCode());
            // Passing null as the query in onLoaded tells the listener these are top destinations,
            // not matches for typed text.
            apiClient.addRequest(new SuggestionsRequest(apiClient.buildUrl("search/suggestions/top", query.toString()),
                    suggestions -> onLoaded(listener, null, suggestions),
                    error -> onFailed(listener)));
        }
    }

    /**
     * Loads the destinations, hotels and places matching the text: from the v2 locations link
     * while the API_V2 test is on, from GET search/suggestions otherwise.
     */
    public void requestSuggestions(String query) {
        // The answer goes to the listener set when it comes.
        if (new ABCTestingPreferences(context).isTestEnabled(ABCTest.API_V2)) {
            // The query is handed back with the results so the listener can tell which typed text
            // an answer belongs to when several searches are in flight.
            ApiDependencyConfiguration.getInstance(context).getApiClientController()
                    .getLocationSuggestions(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(locations -> onLoaded(this.listener, query, Suggestion.fromLocationsWithFallback(locations)),
                            error -> onFailed(this.listener));
        } else {
            ApiClient apiClient = ApiClient.getInstance(context);
            QueryBuilder queryBuilder = new QueryBuilder();
            queryBuilder.addEncodedParam("q", query);
            // The older search endpoint wraps its list under "result", not "suggestions", so it
            // needs its own parser.
            apiClient.addRequest(new SuggestionSearchRequest(apiClient.buildUrl("search/suggestions", queryBuilder.toString()),
                    suggestions -> onLoaded(this.listener, query, suggestions),
                    error -> onFailed(this.listener)));
        }
    }

    /**
     * The one place results are delivered; the null check lets requests finish safely after the
     * listener has been cleared.
     */
    private void onLoaded(SuggestionSearchClientListener listener, String query, List<ISuggestion> suggestions) {
        if (listener != null) {
            listener.onSuggestionsLoaded(query, suggestions);
        }
    }

    /**
     * Carries no error detail: v2 errors and Volley errors are both reduced to a single call.
     */
    private void onFailed(SuggestionSearchClientListener listener) {
        if (listener != null) {
            listener.onSuggestionsFailed();
        }
    }

    public interface SuggestionSearchClientListener {

        /**
         * @param searchSuggestion the text searched for, null for the top destinations
         */
        void onSuggestionsLoaded(String searchSuggestion, List<ISuggestion> suggestions);

        void onSuggestionsFailed();
    }

    /**
     * Answer: {"suggestions": [suggestion, ...]}.
     */
    private static class SuggestionsRequest extends TrivagoRequest<List<ISuggestion>> {

        /**
         * Protected by inheritance only so SuggestionSearchRequest can reuse this constructor and
         * replace just the parsing.
         */
        SuggestionsRequest(String url, Response.Listener<List<ISuggestion>> listener, Response.ErrorListener errorListener) {
            super(Request.Method.GET, url, listener, errorListener);
        }

        @Override
        protected Response<List<ISuggestion>> parseResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                // A missing "suggestions" key, or an element that is not an object, throws
                // JSONException and fails the whole answer with a ParseError. An empty array gives
                // an empty list.
                JSONArray array = new JSONObject(jsonString).getJSONArray("suggestions");
                List<ISuggestion> suggestions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    suggestions.add(Suggestion.fromJson(array.getJSONObject(i)));
                }
                return Response.success(suggestions, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * Answer: {"result": [suggestion, ...]}.
     */
    private static class SuggestionSearchRequest extends SuggestionsRequest {

        /**
         * Extends SuggestionsRequest only to share its GET setup and result type; the parsing
         * below fully replaces the parent's.
         */
        SuggestionSearchRequest(String url, Response.Listener<List<ISuggestion>> listener, Response.ErrorListener errorListener) {
            super(url, listener, errorListener);
        }

        @Override
        protected Response<List<ISuggestion>> parseResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                // Suggestion.listFromJson reads the "result" list from the top-level object
                // itself.
                return Response.success(Suggestion.listFromJson(new JSONObject(jsonString)), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}
