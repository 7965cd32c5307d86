package com.jalrenia.activities;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.awaitValue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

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

    /**
     * The main screen as the user reaches it: from the launcher through the splash's search field.
     * Both screens are added to those the test closes.
     */
    public static MainActivity throughSplash(List<ActivityController<?>> screens) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        SplashActivity splash = splashScreen.get();
        await(() -> splash.mAllowTransitionToMainActivity);
        splash.findViewById(R.id.splashSearchFieldContainer).performClick();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                awaitValue(() -> shadowOf(splash).getNextStartedActivity())).setup();
        screens.add(splashScreen);
        screens.add(mainScreen);
        ShadowLooper.idleMainLooper();
        return mainScreen.get();
    }

    public static boolean searchCompleted() {
        IRegionSearchResult result = TrivagoSearchManager.getInstance(RuntimeEnvironment.getApplication()).getSearchResult();
        return result != null && Boolean.TRUE.equals(result.isComplete());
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
