/*
 * Wraps HockeyApp crash reporting, update checks and event tracking, each driven by app resources.
 * initCrashReporting turns the hockeyCrashMode string into a HockeyCrashMode and registers the
 * crash manager unless the mode is suppress. checkForUpdates registers for updates only when the
 * registerForHockeyUpdates flag is true. Both registrations read the app id from the hockeyAppId
 * resource.
 */
package com.jalrenia.util;

import android.app.Activity;
import android.content.Context;

import com.jalrenia.util.listener.HockeyCrashManagerListener;
import com.jalrenia.youzhan.R;

import java.util.HashMap;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;
import net.hockeyapp.android.metrics.MetricsManager;

public class HockeyUtil
{
    public static void initCrashReporting(Context context)
    {
        Context appContext = context.getApplicationContext();

        String value = appContext.getResources().getString(R.string.hockeyCrashMode);
        // An unrecognised mode string throws a RuntimeException here, when the app starts crash
        // reporting.
        HockeyCrashMode hockeyCrashMode =  HockeyCrashMode.ParseHockeyCrashMode(value);

        if (hockeyCrashMode != HockeyCrashMode.SUPPRESS)
        {
            // The listener gets the chosen mode, so it is asked to handle only the auto and ask
            // modes.
            CrashManager.register(context, getHockeyAppId(appContext), new HockeyCrashManagerListener(context, hockeyCrashMode));
        }

    }

    public static void checkForUpdates(Activity activity)
    {
        if (isUpdateRegistrationEnabled(activity))
        {
            UpdateManager.register(activity, getHockeyAppId(activity));
        }
    }

    /**
     * The message is sent as the single "message" property of the event.
     */
    public static void trackEvent(String eventName, String eventMessage)
    {
        HashMap<String, String> trackingData = new HashMap<>();
        trackingData.put("message", eventMessage);
        MetricsManager.trackEvent(eventName, trackingData);
    }

    private static boolean isUpdateRegistrationEnabled(Context context)
    {
        return context.getResources().getBoolean(R.bool.registerForHockeyUpdates);
    }

    private static String getHockeyAppId(Context context)
    {
        String hockeyAppId = context.getResources().getString(R.string.hockeyAppId);
        return hockeyAppId;
    }

    /**
     * Each constant carries the lowercase identifier that the hockeyCrashMode resource must hold,
     * and toString returns that identifier.
     */
    public enum HockeyCrashMode
    {
        AUTO_UPLOAD("auto"),
        ASK_TO_UPLOAD("ask"),
        SUPPRESS("suppress");

        private final String identifier;

        /**
         * Matches against the identifiers, ignoring case. For example, "Auto" gives AUTO_UPLOAD,
         * but the constant name "AUTO_UPLOAD" throws, and a null value fails on the first
         * comparison.
         */
        public static HockeyCrashMode ParseHockeyCrashMode(String value)
        {
            HockeyCrashMode hockeyCrashMode;
            if (value.equalsIgnoreCase(AUTO_UPLOAD.toString()))
            {
                hockeyCrashMode = HockeyCrashMode.AUTO_UPLOAD;
            }
            else if (value.equalsIgnoreCase(ASK_TO_UPLOAD.toString()))
            {
                hockeyCrashMode = HockeyCrashMode.ASK_TO_UPLOAD;
            }
            else if (value.equalsIgnoreCase(SUPPRESS.toString()))
            {
                hockeyCrashMode = HockeyCrashMode.SUPPRESS;
            }
            else
            {
                throw new RuntimeException("Hockey crash mode not supported: " + value);
            }

            return hockeyCrashMode;
        }

        HockeyCrashMode(String identifier)
        {
            this.identifier= identifier;
        }

        @Override
        public String toString()
        {
            return this.identifier;
        }
    }
}
