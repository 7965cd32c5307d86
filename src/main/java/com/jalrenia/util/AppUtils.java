package com.jalrenia.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrenia.TrivagoApplication;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

/**
 * Restarting the app from its start screen, and tracking how it was launched.
 */
public class AppUtils {

    /**
     * Starts the splash screen in a new, cleared task, so every open activity is closed.
     */
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Called for every activity created. An activity created while the app is not enabled was
     * restored by the system without the splash screen having run in this process; the app is
     * then restarted from the splash screen, which enables it.
     */
    public static void performSoftKill(Context context) {
        if (!TrivagoApplication.isEnabled()) {
            restartApp(context);
        }
    }

    /**
     * Sends the extras the app was launched with (e.g. from a notification or a link) as one
     * tracking event with "key=value" pairs joined by "&". Nothing is sent without extras.
     */
    public static void trackIntentExtras(Context context, Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null || extras.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String key : extras.keySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(extras.get(key));
        }
        ApiDependencyConfiguration.getInstance(context).getTrackingClient()
                .trackEvent(0, null, TrackingParameter.INTENT_EXTRAS_EVENT, builder.toString());
    }
}
