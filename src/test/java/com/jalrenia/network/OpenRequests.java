package com.jalrenia.network;

import com.jalrenia.Idling;

import org.robolectric.RuntimeEnvironment;

/**
 * Volley hands each finished request back on the main looper, which the next test of a class
 * starts empty: a request still open at a test's end would hold back every later request to the
 * same URL in that JVM. Tests end with awaitNone().
 */
public final class OpenRequests {

    private OpenRequests() {
    }

    public static boolean any() {
        boolean[] open = {false};
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).requestQueue.cancelAll(request -> {
            open[0] = true;
            return false;
        });
        return open[0];
    }

    /** Runs the main looper until Volley holds no request. */
    public static void awaitNone() {
        Idling.await(() -> !any());
    }
}
