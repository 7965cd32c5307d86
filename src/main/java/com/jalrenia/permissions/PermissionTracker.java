/*
 * Sends the events of the location permission flow through the shared tracking client. Each method
 * looks up the dependency configuration for the context and attaches the suggestion id that the
 * search manager currently holds, which ties each event to the search in progress when it happens.
 * The request, settings and result events pass the string "3" as their fourth argument, the reset
 * event passes null, and only the two result events add keyword counts.
 */
package com.jalrenia.permissions;

import android.content.Context;

import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import java.util.HashMap;
import java.util.Map;

public class PermissionTracker
{
    public static void trackPermissionRequest (Context context)
    {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);

        apiConfig.getTrackingClient().trackEvent(0,
                apiConfig.getSearchManager().getSuggestionId(),
                TrackingParameter.PERMISSION_REQUEST_EVENT,
                "3");
    }

    public static void trackPermissionReset(Context context)
    {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);

        apiConfig.getTrackingClient().trackEvent(0,
                apiConfig.getSearchManager().getSuggestionId(),
                TrackingParameter.PERMISSION_RESET_EVENT,
                null);
    }

    /**
     * Sends the settings event; the view model calls this when the user taps through to the app
     * settings screen.
     */
    public static void trackPermissionDismissal (Context context)
    {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);

        apiConfig.getTrackingClient().trackEvent(0,
                apiConfig.getSearchManager().getSuggestionId(),
                TrackingParameter.PERMISSION_SETTINGS_EVENT,
                "3");
    }

    public static void trackPermissionGrantedEvent (Context context)
    {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);
        TrackingClient tc = apiConfig.getTrackingClient();
        // The result event carries one keyword entry that maps the result key to a one-element
        // array holding the granted value; the denied method below builds the same shape with the
        // denied value.
        Map<Integer, Integer[]> keywordParameters = new HashMap<>();
        Integer[] systemPermission = { TrackingParameter.PERMISSION_GRANTED };
        keywordParameters.put(TrackingParameter.PERMISSION_RESULT_KEY, systemPermission);

        tc.trackEventWithCounts(0,
                apiConfig.getSearchManager().getSuggestionId(),
                TrackingParameter.PERMISSION_RESULT_EVENT,
                "3",
                keywordParameters);
    }

    public static void trackPermissionDeniedEvent (Context context)
    {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);
        TrackingClient tc = apiConfig.getTrackingClient();
        Map<Integer, Integer[]> keywordParameters = new HashMap<>();
        Integer[] systemPermission = { TrackingParameter.PERMISSION_DENIED };
        keywordParameters.put(TrackingParameter.PERMISSION_RESULT_KEY, systemPermission);

        tc.trackEventWithCounts(0,
                apiConfig.getSearchManager().getSuggestionId(),
                TrackingParameter.PERMISSION_RESULT_EVENT,
                "3",
                keywordParameters);
    }
}
