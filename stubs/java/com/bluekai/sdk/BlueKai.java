// Stand-in for the BlueKai SDK (not served): accepts the user data and sends nothing.
package com.bluekai.sdk;

import java.util.Map;

public class BlueKai {

    public void resume() {
    }

    public void putAll(Map<String, String> userData) {
    }
}
