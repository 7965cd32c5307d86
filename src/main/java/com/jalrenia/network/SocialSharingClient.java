/*
 * Fetches the sharing texts for a hotel and hands them to the caller's callbacks.
 * requestSharingData picks one of two sources. If there is a sharing link, it goes through the v2
 * API client controller as an Rx stream. If not, it sends a Volley GET built from the hotel id,
 * and SharingDataRequest parses that answer with Gson. Both paths end in
 * SocialSharingData.fromSharingDataResponse, so callers get one result type whichever path ran.
 */
package com.jalrenia.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalrenia.models.SocialSharingData;
import com.jalrenia.models.interfaces.ErrorCallback;
import com.jalrenia.models.interfaces.SearchCallback;
import com.jalrenia.util.VolleyErrorUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.v2api.models.regionsearch.hotels.sharingdata.SharingDataResponse;

import java.io.UnsupportedEncodingException;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the texts for sharing a hotel: from the hotel's v2 sharing link when it has one, from GET
 * search/items/{id}/sharing otherwise. Both answer in the same form.
 */
public class SocialSharingClient {

    private final Context context;

    public SocialSharingClient(Context context) {
        this.context = context;
    }

    public void requestSharingData(String sharingDataLink, Integer hotelId,
                                   final SearchCallback<SocialSharingData> callback, final ErrorCallback errorCallback) {
        // A non-null link always wins, and hotelId is then ignored; only without a link is the id
        // used to build the URL.
        if (sharingDataLink != null) {
            // observeOn moves the callbacks to the main thread, matching where Volley delivers the
            // other path's answers. The error text is the throwable's own message.
            ApiDependencyConfiguration.getInstance(context).getApiClientController()
                    .getSharingData(sharingDataLink)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> callback.onResult(SocialSharingData.fromSharingDataResponse(response)),
                            error -> errorCallback.onError(error.getMessage()));
        } else {
            ApiClient apiClient = ApiClient.getInstance(context);
            // No query string is added; the hotel id in the path is the whole request.
            apiClient.addRequest(new SharingDataRequest(apiClient.buildUrl("search/items/" + hotelId + "/sharing", null),
                    response -> callback.onResult(SocialSharingData.fromSharingDataResponse(response)),
                    error -> errorCallback.onError(VolleyErrorUtils.getErrorMessage(error, context))));
        }
    }

    private static class SharingDataRequest extends TrivagoRequest<SharingDataResponse> {

        SharingDataRequest(String url, Response.Listener<SharingDataResponse> listener, Response.ErrorListener errorListener) {
            super(Request.Method.GET, url, listener, errorListener);
        }

        /**
         * Gson maps the body straight onto SharingDataResponse, the type the v2 path also yields,
         * so one converter serves both.
         */
        @Override
        protected Response<SharingDataResponse> parseResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                return Response.success(new Gson().fromJson(jsonString, SharingDataResponse.class),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JsonParseException e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}
