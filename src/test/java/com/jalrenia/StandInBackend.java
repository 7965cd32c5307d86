package com.jalrenia;

import com.jalrenia.network.OpenRequests;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The stand-in backend for one test, which ends with no request open and the screens it opened
 * closed. The test fails when the app crashed meanwhile, which on a device would have ended it: an
 * error handed to the main thread's uncaught handler.
 */
public class StandInBackend extends ExternalResource {

    public StubServer server;
    /** The event bus and the app's singletons outlive a test; these screens must not. */
    public final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Throwable> crashes = new ArrayList<>();

    @Override
    protected void before() {
        server = StubServer.start().applySystemProperties();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @Override
    protected void after() {
        // Volley finishes a request on the main looper, which the next test starts empty: a search
        // still open here would hold back the next one with the same URL.
        Idling.await(() -> !ApiDependencyConfiguration.getInstance(RuntimeEnvironment.getApplication()).getSearchManager().isLoading());
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        OpenRequests.awaitNone();
        server.stop();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }
}
