/*
 * Volley PUT request that sends a TrackingParameter as a UTF-8 form body and parses the response
 * into a JSONObject. A null listener becomes an empty one, and null parameters are rejected in the
 * constructor.
 */
package com.jalrenia.network.tracking;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.TrivagoRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingRequest extends TrivagoRequest<JSONObject> {

    private TrackingParameter parameters;

    public TrackingRequest(String url, TrackingParameter parameters, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.PUT,
                url,
                listener == null ? (JSONObject response) -> {
                } : listener,
                errorListener);
        // This check follows super, because the super call must come first in a constructor.
        if (parameters==null) {
            throw new IllegalArgumentException("Paramters must not be null");
        }
        this.parameters=parameters;
    }

    @Override
    protected Response<JSONObject> parseResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // Invalid JSON reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }


    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // The first character of the query string is dropped, turning "?a=1&b=2" into "a=1&b=2".
        // An empty query string would make substring throw.
        String params =parameters.toQueryString().substring(1);
        byte[] body = null;
        try {
            body = params.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the body stays null, and the request is sent without a body.
            VolleyLog.wtf("Could not parse put params inside tracking request.");
        }
        return body;
    }
}
