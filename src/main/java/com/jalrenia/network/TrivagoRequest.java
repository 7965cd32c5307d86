package com.jalrenia.network;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base JSON request that builds the trivago specific headers sent to the API and leaves the parsing of the
 * response to its subclasses.
 */
public abstract class TrivagoRequest<T> extends JsonRequest<T> {

    private boolean useBasicAuth;
    private String basicUsername;
    private String basicPassword;
    private OAuth2AccessToken accessToken;

    private String password;
    private int userId;
    private String sessionId;
    private String transactionId;
    private String languageCode;
    private String localeCode;
    private String appReleaseString;
    private String userAgent;
    private String apiVersion;
    private String timezone;
    private String acceptType;
    private TrivagoApiErrorListener errorListener;

    public TrivagoRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        // The timeout is 15 s with one retry. A backoff multiplier of 1 doubles the timeout, so
        // the retry waits up to 30 s.
        setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }

    public void setErrorListener(TrivagoApiErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUseBasicAuth(boolean useBasicAuth) {
        this.useBasicAuth = useBasicAuth;
    }

    public void setBasicUsername(String basicUsername) {
        this.basicUsername = basicUsername;
    }

    public void setAccessToken(OAuth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void setBasicPassword(String basicPassword) {
        this.basicPassword = basicPassword;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setAppReleaseString(String appReleaseString) {
        this.appReleaseString = appReleaseString;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    /**
     * Adds the locale, authorization, user and application headers.
     *
     * @return all headers we need to send up to the API
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Fields whose setter was never called go in as null values.
        Map<String, String> customHeaders = new HashMap<String, String>();
        customHeaders.put("LocaleCode", localeCode);
        customHeaders.put("LanguageCode", languageCode);
        customHeaders.put("Timezone", timezone);
        customHeaders.put("Accept", acceptType);

        // add any user authorization
        if (useBasicAuth) {
            String username = basicUsername;
            String password = basicPassword;
            // The value is the Base64 of "username:password", and NO_WRAP keeps line breaks out of
            // the header. For example, "user:pw" becomes "Basic dXNlcjpwdw==". getBytes() uses the
            // platform default charset.
            String authToken = "Basic " + new String(Base64.encode((username + ":" + password).getBytes(), Base64.NO_WRAP));
            customHeaders.put("Authorization", authToken);
        }
        if (accessToken != null) {
            // The OAuth token has its own header, independent of the Basic Authorization header,
            // and is formatted as "<tokenType> <accessToken>".
            customHeaders.put("X-Trv-Authorization", accessToken.tokenType + " " + accessToken.accessToken);
        }

        // An unset user id is sent as "0".
        customHeaders.put("Username", String.valueOf(userId));
        customHeaders.put("Password", password);

        // add user identification
        customHeaders.put("Session", sessionId);
        customHeaders.put("TID", transactionId);

        // application specific items and version info
        customHeaders.put("AppReleaseString", appReleaseString);
        customHeaders.put("User-Agent", userAgent);

        return customHeaders;
    }

    /**
     * Check the captcha header and then call the normal parse response so that each type can do custom logic with
     * the json response
     *
     * @param response The raw http response
     * @return A new response object
     */
    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {

        // This runs on the Volley worker thread before the subclass parses the body. The captcha
        // callback gets null here because no error exists.
        handleCaptchaHeader(response);

        return parseResponse(response);
    }

    /**
     * Notifies the API error listener about required captchas and about server or unknown host errors.
     *
     * @param error the error delivered by Volley
     */
    @Override
    public void deliverError(VolleyError error) {
        // The request's own error listener is notified first, and the API listener after it.
        super.deliverError(error);
        // The captcha check needs a network response that carries the header.
        if (error != null && error.networkResponse != null && error.networkResponse.headers.containsKey("X-Trivago-Captcha") && errorListener != null) {
            errorListener.onCaptchaRequired(error);
        }
        // A ServerError that also has the captcha header triggers both callbacks.
        if (errorListener != null && (error instanceof ServerError || error.getCause() instanceof UnknownHostException)) {
            errorListener.onNetworkError(error);
        }
    }

    private void handleCaptchaHeader(NetworkResponse response) {
        if (response.headers.containsKey("X-Trivago-Captcha") && errorListener != null) {
            errorListener.onCaptchaRequired(null);
        }
    }

    /**
     * Each implementation will handle the parsing of the json according to their requirements.
     *
     * @param response the JSON response we're eventually going to parse
     * @return the volley response type according to the generic we've defined
     */
    protected abstract Response<T> parseResponse(NetworkResponse response);

    public interface TrivagoApiErrorListener {
        void onNetworkError(VolleyError error);
        void onCaptchaRequired(VolleyError error);
    }
}
