/*
 * Reports app exceptions and elapsed-time measurements to Google Analytics through one tracker
 * built from the analytics XML configuration, tagging every hit with the app's version code and
 * build type as custom dimensions 1 and 2. The constructor sets up the tracker and the version
 * source, so both are ready before any method sends. Timings are kept in a map keyed by token:
 * startTiming records a start time and endTiming consumes it to send one timing hit.
 */
package com.jalrenia.network.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.youzhan.R;

import java.util.HashMap;
import java.util.Map;

public class TrivagoTracker
{
    /**
     * Start times in epoch milliseconds per token; calling startTiming again with the same token
     * replaces the earlier start.
     */
    private final Map<String, Long> timestamps = new HashMap<String, Long>();
    private final Context context;
    private VersionProvider versionProvider;
    private Tracker tracker;

    public TrivagoTracker (Context context)
    {
        this.context = context;

        initialize();
    }


    private void initialize ()
    {
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics);
        versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);

        // Hits are queued locally and sent in batches; the library reads this period in seconds,
        // so queued hits go out about every two minutes.
        GoogleAnalytics.getInstance(context).setLocalDispatchPeriod(120);
    }

    public void trackException (String message, boolean isFatal)
    {
        Tracker t = tracker;
        HitBuilders.ExceptionBuilder eb = new HitBuilders.ExceptionBuilder()
                .setDescription(message)
                .setCustomDimension(1, versionProvider.getVersionCode().toString())
                .setCustomDimension(2, versionProvider.getBuildType().toString())
                .setFatal(isFatal);

        Map<String, String> m = eb.build();
        t.send(m);
    }

    public void startTiming (String token)
    {
        timestamps.put(token, System.currentTimeMillis());
    }

    public void endTiming (String token, String sessionKey)
    {
        // An end without a matching start sends nothing, and the entry is removed so each start
        // yields at most one timing hit. Example: a start at 1000 ms and an end at 1350 ms sends
        // the value 350.
        if (timestamps.containsKey(token))
        {
            Long timestamp = timestamps.get(token);
            timestamps.remove(token);

            if (timestamp != null)
            {
                long timeElapsed = System.currentTimeMillis() - timestamp;

                Tracker t = tracker;
                HitBuilders.TimingBuilder tb = new HitBuilders.TimingBuilder()
                        .setCategory("Region search result")
                        .setValue(timeElapsed)
                        .setVariable(token)
                        .setLabel(sessionKey)
                        .setCustomDimension(1, versionProvider.getVersionCode().toString())
                        .setCustomDimension(2, versionProvider.getBuildType().toString());

                Map<String, String> m = tb.build();
                t.send(m);
            }
        }
    }
}
