// Stand-in for the AppsFlyer SDK (not served): the tag its log lines use.
package com.appsflyer;

public final class AFLogger {

    public static final String LOG_TAG = "AppsFlyer";

    private AFLogger() {
    }
}
