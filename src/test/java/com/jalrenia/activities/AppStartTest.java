package com.jalrenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalrenia.network.OpenRequests;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import stubserver.StubServer;

/** J1: the app starts from its launcher, gets its session and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** What would end the app on a device: errors the main thread hands to its uncaught handler. */
    private final List<Throwable> crashes = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start().applySystemProperties();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() {
        OpenRequests.awaitNone();
        server.stop();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    @Test
    public void launcherOpensSplashWithSessionThenMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        AppSessionPreferences session = new AppSessionPreferences(app);
        await(() -> session.hasTrivagoId() ? true : null);
        assertTrue(server.backend().requests().stream().anyMatch(r -> r.startsWith("POST ") && r.contains("/search/sessions")));
        await(() -> splash.mAllowTransitionToMainActivity ? true : null);

        splash.findViewById(R.id.splashSearchFieldContainer).performClick();
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TextView searchText = (TextView) main.findViewById(R.id.toolbarSearchText);
        assertTrue(searchText.isShown());
        // The first search runs for the destination the session gave, and its result is shown.
        TrivagoSearchManager searchManager = ApiDependencyConfiguration.getInstance(main).getSearchManager();
        await(() -> searchManager.getSearchResult() != null && Boolean.TRUE.equals(searchManager.getSearchResult().isComplete()) ? true : null);
        ShadowLooper.idleMainLooper();
        assertEquals(session.getCountryDefaultSuggestion().getSuggestionText(), searchText.getText().toString());
    }

    @Test
    public void launcherStartWhileAppIsOpenOnlyFinishesTheSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch);
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity splash = controller.setup().get();

        assertTrue(splash.isFinishing());
        assertNull(splash.findViewById(R.id.splashSearchFieldContainer));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returnAfterTheRestartTimeStartsTheAppAnew() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop();
        controller.restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());

        controller.pause().stop();
        app.getSharedPreferences("StateRestorationPreferences", Context.MODE_PRIVATE).edit()
                .putLong("lastAppLeaveTime", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)).commit();
        controller.restart().resume();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 60000;
        T result;
        while ((result = value.get()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }
}
