/*
 * Opens an app session and keeps what the API sends back for later calls. sendRequest puts the
 * type into the query of a POST to search/sessions. AppSessionRequest turns the body into a
 * JSONObject, and on success store writes it into the session preferences before the listener
 * hears of it. A failed request or an unreadable body skips store and goes to the listener's
 * onError.
 */
package com.jalrenia.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalrenia.models.APIPollingInformation;
import com.jalrenia.models.Currency;
import com.jalrenia.models.Locale;
import com.jalrenia.models.Suggestion;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.QueryBuilder;
import com.jalrenia.util.VolleyErrorUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens an app session on the API (POST search/sessions). The answer's tid, polling information,
 * currencies and default suggestion go into the session preferences; tracking is sent from then
 * on.
 */
public class AppSessionClient {

    private final Context context;
    /**
     * May be null, in which case answers are still stored but nobody is told; a new value affects
     * only requests sent after it is set.
     */
    private AppSessionClientListener listener;

    public AppSessionClient(Context context) {
        this.context = context;
    }

    public void setListener(AppSessionClientListener listener) {
        this.listener = listener;
    }

    /**
     * @param type why the session starts, e.g. at launch or on return to the app
     */
    public void sendRequest(String type) {
        ApiClient apiClient = ApiClient.getInstance(context);
        QueryBuilder query = new QueryBuilder();
        // The type travels in the URL query; the request itself carries no body.
        query.addEncodedParam("type", type);
        // The answer goes to the listener set for this request, so a request sent before an
        // earlier one is answered does not take over that one's listener.
        final AppSessionClientListener listener = this.listener;

        // store runs before onSuccess, so a listener reading the session preferences in onSuccess
        // already sees the new tid, currencies and suggestion.
        apiClient.addRequest(new AppSessionRequest(apiClient.buildUrl("search/sessions", query.toString()),
                response -> {
                    store(response);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                },
                error -> {
                    // On any failure, including a body that is not JSON, nothing is written, so
                    // earlier session values and the success flag stay as they were.
                    if (listener != null) {
                        listener.onError(VolleyErrorUtils.getErrorMessage(error, context));
                    }
                }));
    }

    /**
     * Each key is optional: a missing key leaves the earlier stored value in place. An answer with
     * none of these keys still resets the start time and marks the call successful.
     */
    private void store(JSONObject response) {
        AppSessionPreferences preferences = ApiDependencyConfiguration.getInstance(context).getAppSessionPreferences();
        if (response.has("tid")) {
            preferences.setTrivagoId(response.optString("tid"));
        }
        if (response.has("pollingInformation")) {
            preferences.setPollingInformation(new APIPollingInformation(response.optJSONObject("pollingInformation")));
        }
        // Runs before the locale step, so the currency lookup below already searches a currency
        // list that came in this same answer.
        if (response.has("currencies")) {
            preferences.setDefaultCurrencies(Currency.fromJsonArray(response.optJSONArray("currencies")));
        }
        if (response.has("locale")) {
            // The country's currency is preselected until the user picks one.
            Locale locale = new Locale(response.optJSONObject("locale"));
            preferences.setDefaultDistanceUnit(locale.getDistanceUnit());
            // A currency the user has already chosen is never overwritten by a later session.
            if (preferences.getPreferredCurrency() == null) {
                preferences.setPreferredCurrency(Currency.findById(response.optJSONObject("locale").optString("currency"), preferences.getDefaultCurrencies()));
            }
        }
        if (response.has("defaultSuggestion")) {
            preferences.setCountryDefaultSuggestion(Suggestion.fromJson(response.optJSONObject("defaultSuggestion")));
        }
        preferences.setSessionStartTimeMillis(System.currentTimeMillis());
        preferences.setStartAppSessionCallSuccessful(true);
    }

    public interface AppSessionClientListener {

        void onSuccess();

        void onError(String response);
    }

    /**
     * Parses the whole answer body as one JSON object and leaves picking out its fields to store.
     */
    private static class AppSessionRequest extends TrivagoRequest<JSONObject> {

        AppSessionRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header; Volley's parser falls back to
                // ISO-8859-1 when none is given.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                // A ParseError reaches the error listener, so the caller sees onError rather than
                // a crash.
                return Response.error(new ParseError(e));
            }
        }
    }
}
