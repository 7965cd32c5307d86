/*
 * Logs messages by reporting them to the tracker and echoing them to Logcat. Logcat output appears
 * only in non-release builds unless forced. The tracker and version provider are resolved once at
 * construction.
 */
package com.jalrenia.util;

import android.content.Context;
import android.util.Log;

import com.jalrenia.network.tracking.TrivagoTracker;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;

public class TrivagoLogger {

    private VersionProvider versionProvider;
    private TrivagoTracker tracker;
    private Context appContext;

    public TrivagoLogger(Context context) {
        this.appContext = context.getApplicationContext();
        this.tracker = ApiDependencyConfiguration.getInstance(this.appContext).getTrivagoTracker();
        this.versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);
    }

    public void log(String formattedString) {
        trackAndLog(formattedString, false);
    }

    public void trackAndLog(String formattedString, boolean nonFatal) {
        // If tracking throws, the exception's text is logged instead of the message, so callers
        // never see the failure.
        try {
            tracker.trackException(formattedString, nonFatal);
            debug(formattedString);
        } catch (Exception e) {
            debug(e.toString());
        }
    }

    public void debug(String formattedString) {
        debugIf(formattedString, false);
    }

    public void debugIf(String formattedString, boolean force) {
        // force skips the release-build check, and all output uses the tag APPLOG.
        if (force || !versionProvider.isReleaseBuild()) {
            Log.d("APPLOG", formattedString);
        }
    }
}
