/*
 * A Google Tag Manager custom tag that, while logging is enabled, appends the parameter map of
 * each call it receives to one static buffer. getFullLog returns that buffer. @Keep stops the
 * class from being stripped, since Tag Manager creates it reflectively.
 */
package com.jalrenia.util;

import android.support.annotation.Keep;

import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class GoogleTagManagerLogger implements CustomTagProvider
{

    /**
     * The buffer is process-wide and only grows: entries are appended with no separator and are
     * never cleared.
     */
    private static final StringBuffer sLogBuffer = new StringBuffer("\nGoogleTagManagerLog:\n\n");
    /**
     * Logging is off by default, so nothing is recorded until setEnableLogging(true) is called.
     */
    private static boolean sIsLoggingEnabled = false;

    public static void setEnableLogging(boolean isLoggingEnabled)
    {
        sIsLoggingEnabled = isLoggingEnabled;
    }

    @Override
    public void execute(Map<String, Object> parameters)
    {
        if (sIsLoggingEnabled)
        {
            sLogBuffer.append(parameters);
        }
    }

    public static String getFullLog()
    {
        return sLogBuffer.toString();
    }
}
