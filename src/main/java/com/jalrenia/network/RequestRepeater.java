/*
 * Polls an API endpoint again and again until the server reports a finished result, the poll limit
 * is reached or an error ends the run. start resets the attempt counter and sends the first
 * request. Each response or error comes back through handleResponse or onErrorResponse, which
 * either report to the listener and stop, or call scheduleRetry to post another performRequest on
 * the handler. Subclasses build the request and decide whether errors are retried and which
 * interval scheme applies. requestId marks an active run and is cleared on each terminal path.
 */
package com.jalrenia.network;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.APIPollingInformation;
import com.jalrenia.models.AbstractPollingInformation;
import com.jalrenia.models.DefaultPollingInformation;
import com.jalrenia.models.interfaces.IRequestRepeaterResponse;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.TrivagoLogger;
import com.jalrenia.util.VolleyErrorUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;

import java.util.UUID;

/**
 * Provides base request repeating functionality for repeating network requests, to be used by repeating
 * network request types.
 */
public abstract class RequestRepeater implements Response.ErrorListener, Response.Listener {
    protected final Context context;
    final TrivagoLogger logger;
    final AppSessionPreferences sessionPreferences;
    UUID requestId;
    /**
     * Counts retries scheduled since the last start; it is compared with the poll limit and, in
     * list mode, indexes the per-attempt intervals.
     */
    private int attempt = 0;
    private RequestRepeaterListener listener;
    private Handler handler;
    private AbstractPollingInformation pollingInformation;
    String endpoint;

    public RequestRepeater(Context context) {
        this.context = context;
        this.sessionPreferences = ((ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("ApiDependencyConfiguration")).getAppSessionPreferences();
        this.logger = new TrivagoLogger(context);
        initialize();
    }

    /**
     * Common initialization logic, called from the RequestRepeater constructor.
     */
    public void initialize() {
        // A Handler created without a Looper binds to the constructing thread, so the repeater
        // must be built on a thread that has one, and delayed polls run there.
        this.handler = new Handler();
        this.pollingInformation = createPollingInformation(new ABCTestingPreferences(context), sessionPreferences);
    }

    /**
     * The session-provided polling settings are used only when the A/B test is enabled and they
     * pass isValid; in every other case the defaults apply.
     */
    public static AbstractPollingInformation createPollingInformation(ABCTestingPreferences preferences, AppSessionPreferences sessionPreferences) {
        AbstractPollingInformation information;
        if (preferences.isTestEnabled(ABCTest.APP_SESSION_POLLING_INTERVALS)) {
            APIPollingInformation apiInformation = sessionPreferences.getPollingInformation();
            information = apiInformation;
            if (APIPollingInformation.isValid(apiInformation)) {
                return information;
            }
        }
        information = new DefaultPollingInformation();
        return information;
    }

    public void start(String endpoint, RequestRepeaterListener listener) {
        if (hasPendingRequest()) {
            cancel();
        }

        this.endpoint = endpoint;
        this.listener = listener;
        attempt = 0;

        performRequest();
    }

    public void cancel() {
        // Removing all callbacks drops a retry already posted by scheduleRetry, so a cancelled run
        // cannot send another request later.
        handler.removeCallbacksAndMessages(null);
        ApiClient.getInstance(context).cancelRequest(requestId);
        requestId = null;
    }

    public boolean hasPendingRequest() {
        return requestId != null;
    }

    /**
     * Passes the response to the listener and polls again while the response is incomplete.
     *
     * @param response the response object returned by the request created in createRequest
     */
    public void handleResponse(IRequestRepeaterResponse response) {
        switch (response.getRequestState()) {
            case INCOMPLETE:
                if (listener != null) {
                    listener.onResponseReceived(response);
                }

                scheduleRetry();
                break;
            case COMPLETED:
                requestId = null;
                if (listener != null) {
                    listener.onResponseReceived(response);
                    listener.onCompleted();
                }
                break;
            case FAILED:
                // A server-reported failure takes the same path as a network error, so the
                // subclass's shouldRetryOnError decides whether it is polled again.
                onErrorResponse(new VolleyError("Server responded with error message."));
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // When the subclass retries on error, the listener hears nothing about the failure, and
        // the retry counts against the same poll limit as incomplete responses.
        if (shouldRetryOnError()) {
            scheduleRetry();
        } else {
            if (error != null) {
                logger.log("RegionSearchRepeater: VolleyError");
            }

            if (listener != null) {
                String message = VolleyErrorUtils.getErrorMessage(error, context);
                listener.onErrorMessage(message);
            }
            requestId = null;
        }
    }

    private void performRequest() {
        // If the token refresh fails, the request is still sent without a token, so polling does
        // not stop on a refresh error; requestId is only assigned inside these callbacks.
        ApiDependencyConfiguration.getInstance(context).getAccessTokenManager().refreshAccessToken().subscribe(
                accessToken -> {
                    TrivagoRequest request = createRequest(this, endpoint);
                    requestId = ApiClient.getInstance(context).addRequest(request, accessToken);
                },
                throwable -> {
                    TrivagoRequest request = createRequest(this, endpoint);
                    requestId = ApiClient.getInstance(context).addRequest(request);
                }
        );
    }

    private void scheduleRetry() {
        // With a poll limit of 3, attempts 0, 1 and 2 each post a retry, and the fourth call ends
        // the run with onCompleted rather than an error.
        if (pollingInformation.getPollLimit() <= attempt) {
            if (this.listener != null) {
                this.listener.onCompleted();
            }
            requestId = null;
        } else {
            // In list mode the interval list needs at least getPollLimit() entries, because
            // attempt reaches the limit minus one before the check above stops it.
            long retryInterval = isSingleInterval() ? pollingInformation.getIntervalNoResults() : pollingInformation.getIntervalsHasResults().get(attempt);
            attempt++;
            handler.postDelayed(() -> performRequest(), retryInterval);
        }
    }

    public abstract TrivagoRequest<?> createRequest(Response.ErrorListener errorListener, String endpoint);

    @Override
    public void onResponse(Object response) {
        handleResponse((IRequestRepeaterResponse) response);
    }

    public abstract boolean shouldRetryOnError();

    public abstract boolean isSingleInterval();

    /**
     * Defines a listener interface that can be used by repeating request handlers.
     */
    public interface RequestRepeaterListener {

        void onResponseReceived(IRequestRepeaterResponse response);

        void onErrorMessage(String message);

        void onCompleted();
    }
}
