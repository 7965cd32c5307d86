// Stand-in for the AdX tracking SDK (not served): accepts the events and sends nothing.
package com.AdX.tag;

import android.content.Context;

/**
 * Every method here has an empty body, so no event is recorded or sent, unlike the SDK it
 * imitates, which reports them.
 */
public final class AdXConnect {

    private AdXConnect() {
    }

    public static void getAdXConnectEventInstance(Context context, String event, String data, String currency) {
    }

    public static void getAdXConnectEventInstance(Context context, String event, String data, String currency,
            String customData) {
    }

    public static void startNewExtendedEvent(Context context) {
    }

    public static void setEventParameterOfName(String name, int value) {
    }

    public static void setEventParameter(int index, String value) {
    }

    public static void setEventParameter(int index, int value) {
    }

    public static void addProductToList(String productId) {
    }

    public static void addProductToList(String productId, int price, int quantity) {
    }

    public static void sendExtendedEvent(int eventType) {
    }
}
