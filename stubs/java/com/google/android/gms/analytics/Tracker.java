// Stand-in for Google Analytics (not served): a tracker that drops the hits it is given.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> hit) {
    }
}
