/*
 * Sends internal tracking events. Each public track method returns early unless the session start
 * call succeeded, then resolves the event type with resolveIdOrValue and builds a
 * TrackingParameter for sendParameters. When the API_V2 test is enabled, sendParameters posts
 * through the v2 controller. Otherwise it queues a PUT TrackingRequest to search/trackings after
 * trying an access token refresh. Primary and secondary events use the current suggestion id.
 */
package com.jalrenia.network.tracking;

import android.content.Context;
import android.os.Build;

import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.ApiClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.v2api.api.ApiClientController;

import java.util.Map;

public class TrackingClient {

    public Context context;

    public ApiClient apiClient;

    public VersionProvider versionProvider;

    public AppSessionPreferences preferences;

    private TrivagoSearchManager searchManager;

    public AccountsApiOAuth2AccessTokenManager tokenManager;

    private ApiClientController clientController;

    private ABCTestingPreferences abcTestingPreferences;

    /**
     * The version provider comes from a new InternalDependencyConfiguration and the ABC
     * preferences are newly built, while the other collaborators come from apiConfig.
     */
    public static TrackingClient create(Context context, ApiDependencyConfiguration apiConfig) {
        InternalDependencyConfiguration internalConfig = new InternalDependencyConfiguration(context);
        return new TrackingClient(
                context,
                internalConfig.getVersionProvider(context),
                ApiClient.getInstance(context),
                apiConfig.getAppSessionPreferences(),
                apiConfig.getAccessTokenManager(),
                apiConfig.getApiClientController(),
                new ABCTestingPreferences(context)
        );
    }

    public TrackingClient(
            Context context,
            VersionProvider versionProvider,
            ApiClient apiClient,
            AppSessionPreferences preferences,
            AccountsApiOAuth2AccessTokenManager tokenManager,
            ApiClientController clientController,
            ABCTestingPreferences abcTestingPreferences) {
        this.context = context;
        this.apiClient = apiClient;
        this.versionProvider = versionProvider;
        this.preferences = preferences;
        // searchManager is not a parameter; it is always read from the context's
        // ApiDependencyConfiguration, even when other dependencies are passed in.
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(this.context);
        searchManager = apiConfig.getSearchManager();
        this.tokenManager = tokenManager;
        this.clientController = clientController;
        this.abcTestingPreferences = abcTestingPreferences;
    }

    public String getDeviceInfo() {
        // Gives "versionName(versionCode)|model|release", with the device model and OS release
        // from Build.
        return versionProvider.getVersionName() + "(" + versionProvider.getVersionCode() + ")" + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    public void trackEvent(int eventDomain, Integer domainId, int actionType, String eventTypeOrEventTypeId) {
        if (isTrackingDisabled()) {
            return;
        }
        // For example, domain 7 with an empty type sends "7", and domain 7 with type "3" sends
        // "3". Domain 0 keeps the type as given.
        eventTypeOrEventTypeId = resolveIdOrValue(eventDomain, eventTypeOrEventTypeId);
        TrackingParameter parameters = new TrackingParameter(actionType, domainId, eventTypeOrEventTypeId);
        sendParameters(parameters);
    }

    public void trackEventWithValue(int eventDomain, Integer domainId, int actionType, String eventTypeOrEventTypeId, String value) {
        if (isTrackingDisabled()) {
            return;
        }
        eventTypeOrEventTypeId = resolveIdOrValue(eventDomain, eventTypeOrEventTypeId);
        TrackingParameter parameters = new TrackingParameter(actionType, domainId, eventTypeOrEventTypeId, value);
        sendParameters(parameters);
    }

    public void trackEventWithCounts(int eventDomain, Integer domainId, int actionType, String eventTypeOrEventTypeId, Map<Integer, Integer[]> counts) {
        if (isTrackingDisabled()) {
            return;
        }
        eventTypeOrEventTypeId = resolveIdOrValue(eventDomain, eventTypeOrEventTypeId);
        TrackingParameter parameters = new TrackingParameter(actionType, domainId, eventTypeOrEventTypeId);
        parameters.setCounts(counts);
        sendParameters(parameters);
    }

    /**
     * Same as trackEventFull with a null value.
     */
    public void trackEventWithStrings(Integer eventDomain, Integer domainId, int actionType, String eventTypeOrEventTypeId, Map<Integer, String[]> filterIds) {
        trackEventFull(eventDomain, domainId, actionType, eventTypeOrEventTypeId, filterIds, null);
    }

    /**
     * eventDomain is an Integer here, and resolveIdOrValue treats null like 0.
     */
    public void trackEventFull(Integer eventDomain, Integer domainId, int actionType, String eventTypeOrEventTypeId, Map<Integer, String[]> filterIds, String value) {
        if (isTrackingDisabled()) {
            return;
        }
        eventTypeOrEventTypeId = resolveIdOrValue(eventDomain, eventTypeOrEventTypeId);
        TrackingParameter parameters = new TrackingParameter(actionType, domainId, eventTypeOrEventTypeId, value);
        parameters.setFilterIds(filterIds);
        sendParameters(parameters);
    }

    private void sendParameters(TrackingParameter parameters) {
            // The test flag is read on every send, so toggling it changes the route for later
            // events.
            if (abcTestingPreferences.isTestEnabled(ABCTest.API_V2)) {
                clientController.sendTracking(TrackingParameter.toApiV2(parameters)).subscribe();
            } else {
                // The URL is built without parameters, because the tracking data travels in the
                // body.
                String baseUrlSearches = apiClient.buildUrl("search/trackings", null);
                // Null listeners are accepted, since TrackingRequest replaces a null success
                // listener with an empty one.
                TrackingRequest request = new TrackingRequest(baseUrlSearches, parameters, null, null);
                sendRequest(request);
            }
    }

    public void trackPrimaryEvent() {
        // Domain 0 makes resolveIdOrValue keep "1" unchanged.
        trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.ACTION_TYPE, "1");
    }

    public void trackSecondaryEvent() {
        trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.ACTION_TYPE, "2");
    }

    private void sendRequest(TrackingRequest request) {
        // The request is queued with the refreshed token if refresh succeeds, and without a token
        // if it fails, so the event is still sent.
        tokenManager
                .refreshAccessToken()
                .subscribe(oAuth2AccessToken -> apiClient.addRequest(request, oAuth2AccessToken),
                        err -> apiClient.addRequest(request));
    }

    private boolean isTrackingDisabled() {
        // Events tracked before the session start call succeeds are dropped, not queued.
        return !preferences.isStartAppSessionCallSuccessful();
    }

    private String resolveIdOrValue(Integer eventDomain, String eventTypeOrEventTypeId) {
        if (eventDomain != null && eventDomain != 0 && (eventTypeOrEventTypeId == null || eventTypeOrEventTypeId.isEmpty())) {
            return String.valueOf(eventDomain);
        } else {
            return eventTypeOrEventTypeId;
        }
    }
}
