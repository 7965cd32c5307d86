package com.jalrenia.activities;

import static com.jalrenia.Idling.await;

import android.app.Application;

import com.jalrenia.network.OpenRequests;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The main screen reached from the splash against the stand-in backend, with its first search done. */
public final class MainScreen {

    public final StubServer server;
    public final MainActivity main;
    private final ActivityController<MainActivity> mController;
    private final Application mApp = RuntimeEnvironment.getApplication();

    private MainScreen() {
        server = StubServer.start().applySystemProperties();
        Robolectric.buildActivity(SplashActivity.class, mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup();
        await(() -> new AppSessionPreferences(mApp).getPreferredCurrency() != null);
        MainActivityIntentArguments arguments = new MainActivityIntentArguments();
        arguments.fromSplashActivity = true;
        mController = Robolectric.buildActivity(MainActivity.class, IntentFactory.createMainActivityIntent(mApp, arguments)).setup();
        main = mController.get();
        // The search manager outlives the last test of the class with its result: the first
        // search of this one is awaited.
        await(() -> !lastSearch().isEmpty() && !ApiDependencyConfiguration.getInstance(mApp).getSearchManager().isLoading());
    }

    public static MainScreen start() {
        return new MainScreen();
    }

    /** The query of the last search request the stand-in got. */
    public String lastSearch() {
        String last = "";
        for (String request : server.backend().requests()) {
            if (request.contains("/search/regions")) {
                last = request;
            }
        }
        return last;
    }

    /**
     * Searches and event subscribers outlive the test otherwise, and ButterKnife takes clicks again
     * only once its posted runnable has run.
     */
    public void close() {
        await(() -> !ApiDependencyConfiguration.getInstance(mApp).getSearchManager().isLoading());
        mController.pause().stop().destroy();
        ApiDependencyConfiguration.getInstance(mApp).getRegionSearchClient().cancelSearch();
        OpenRequests.awaitNone();
        server.stop();
    }
}
