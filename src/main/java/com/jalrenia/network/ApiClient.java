/*
 * Singleton around one Volley request queue whose HTTP transport goes through OkHttpStack. Callers
 * build URLs with buildUrl, enqueue with addRequest, which fills each TrivagoRequest with keys,
 * locale, session and header values from ApiClientConfigurationProvider and returns a random UUID
 * tag, and cancel later by that UUID. The client is also the error listener of each TrivagoRequest
 * it enqueues: a network error turns on server fallback in the configuration provider, so
 * getApiEndpoint stops using the locale server, and a captcha demand starts spider detection.
 */
package com.jalrenia.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jalrenia.network.spiderdetection.SpiderDetector;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import java.util.UUID;

public class ApiClient implements TrivagoRequest.TrivagoApiErrorListener {

    // Singleton instance.
    private static ApiClient instance = null;

    public RequestQueue requestQueue;
    public ApiClientConfigurationProvider configurationProvider;
    public AppSessionPreferences sessionPreferences;
    public VersionProvider versionProvider;
    public SpiderDetector spiderDetector;

    /**
     * Looks up the dependency configuration under the key "ApiDependencyConfiguration" and casts
     * it, so another type stored there would throw ClassCastException. Session preferences and the
     * spider detector come from it, while the configuration provider is created here from the
     * context and builds its own AppSessionPreferences, separate from the sessionPreferences
     * field.
     */
    public ApiClient(Context context) {
        this.requestQueue = Volley.newRequestQueue(context, new OkHttpStack(context));

        ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration");


        this.configurationProvider = new ApiClientConfigurationProvider(context);
        this.sessionPreferences = apiDependencyConfiguration.getAppSessionPreferences();
        this.versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);

        this.spiderDetector = apiDependencyConfiguration.getSpiderDetector();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the instance is built from the
     * application context rather than the context passed in.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Appends "/" plus endpoint only when endpoint is non-null, then urlAppend unchanged. Example:
     * base B, endpoint "hotels" and urlAppend "?page=2" give B/hotels?page=2; a null endpoint
     * gives B?page=2.
     */
    public String buildUrl(String endpoint, String urlAppend) {
        StringBuilder builder = new StringBuilder();

        builder.append(this.configurationProvider.getApiEndpoint());
        if (endpoint != null) {
            builder.append("/").append(endpoint);
        }

        if (urlAppend != null) {
            builder.append(urlAppend);
        }

        return builder.toString();
    }

    /**
     * Only TrivagoRequest instances receive credentials and headers; any other Volley request is
     * queued unchanged. The token is applied only when non-null.
     */
    public UUID addRequest(Request request, OAuth2AccessToken token) {

        if (request instanceof TrivagoRequest) {
            TrivagoRequest trivagoRequest = (TrivagoRequest) request;
            trivagoRequest.setPassword(this.configurationProvider.getApiKey());
            trivagoRequest.setUserId(this.configurationProvider.getApiIdentifier());
            // Basic auth is switched on exactly when the resolved endpoint equals the next-trunk
            // endpoint.
            trivagoRequest.setUseBasicAuth(this.configurationProvider.isNextTrunkEndpoint());
            trivagoRequest.setBasicUsername(this.configurationProvider.getApiUsername());
            trivagoRequest.setBasicPassword(this.configurationProvider.getApiPassword());
            trivagoRequest.setTransactionId(this.configurationProvider.getSessionId());
            trivagoRequest.setLocaleCode(this.configurationProvider.getCountryCode2());
            trivagoRequest.setLanguageCode(this.configurationProvider.getLanguageCode2());
            trivagoRequest.setTimezone(this.configurationProvider.getTimezoneOffsetHours());
            trivagoRequest.setAppReleaseString(this.configurationProvider.getPlatformIdentifier());
            trivagoRequest.setUserAgent(this.configurationProvider.getUserAgent());
            trivagoRequest.setSessionId(this.configurationProvider.getSessionTid());
            trivagoRequest.setApiVersion(this.versionProvider.getVersionName());
            trivagoRequest.setAcceptType(this.configurationProvider.getAcceptHeader());
            // Routes this request's network and captcha errors to the handlers below.
            trivagoRequest.setErrorListener(this);

            if (token != null) {
                trivagoRequest.setAccessToken(token);
            }
        }

        this.requestQueue.add(request);
        // A fresh random UUID per call becomes the tag that cancelRequest matches against.
        UUID requestId = UUID.randomUUID();
        request.setTag(requestId);
        return requestId;
    }

    public UUID addRequest(Request request) {
        return addRequest(request, null);
    }

    /**
     * Cancels every queued request whose tag equals requestId; since tags are random UUIDs this
     * normally matches one request.
     */
    public void cancelRequest(final UUID requestId) {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request.getTag().equals(requestId);
            }
        });
    }

    /**
     * The flag stays set until setServerFallback(false) is called, so every later getApiEndpoint
     * call skips the locale server URL.
     */
    @Override
    public void onNetworkError(VolleyError e) {

        // switch to fallback server
        configurationProvider.setServerFallback(true);
    }

    /**
     * Starts spider detection through SpiderDetector when the server demands a captcha.
     */
    @Override
    public void onCaptchaRequired(VolleyError e) {
        spiderDetector.detectSpider(new SpiderDetector.ResultDelegate() {
            @Override
            public void onResult(SpiderDetector.Result result) {

            }
        });
    }
}
