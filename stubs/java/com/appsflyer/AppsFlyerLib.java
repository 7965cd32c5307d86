// Stand-in for the AppsFlyer SDK (not served): accepts the settings and events and sends nothing.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * startTracking and trackEvent do nothing here, unlike AppsFlyer, which starts tracking the app
 * and sends the events.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setGcmProjectNumber(Context context, String projectNumber) {
    }

    public void startTracking(Application application, String developerKey) {
    }

    public void setDebugLog(boolean enabled) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public void setCollectAndroidId(boolean collect) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
