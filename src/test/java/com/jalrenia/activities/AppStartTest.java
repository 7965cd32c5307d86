/*
 * Robolectric tests of the app's start against a StubServer that the StandInBackend rule runs.
 * They cover the launcher intent through SplashActivity to MainActivity and its first search, two
 * overlapping session fetches, a splash that is not the task root, and the restart on a return
 * after a long absence. Results are answered on the server's threads, so the tests wait with
 * Idling.await, which keeps the main looper running meanwhile.
 */
package com.jalrenia.activities;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalrenia.StandInBackend;
import com.jalrenia.data.repository.appsession.AppSessionNetworkSource;
import com.jalrenia.data.repository.appsession.AppSessionRepository;
import com.jalrenia.network.AppSessionClient;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import org.junit.Rule;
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

/** The app starts from its launcher, gets its session and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule starts the server before each test. After the test it waits for the search and open
     * requests to end, closes the screens in its list and fails if the main thread crashed.
     */
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void launcherOpensSplashWithSessionThenMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        AppSessionPreferences session = new AppSessionPreferences(app);
        // The session id is stored once the session POST is answered, so the request log is
        // checked only after this wait.
        await(() -> session.hasTrivagoId());
        assertTrue(standIn.server.backend().requests().stream().anyMatch(r -> r.startsWith("POST ") && r.contains("/search/sessions")));
        await(() -> splash.mAllowTransitionToMainActivity);

        splash.findViewById(R.id.splashSearchFieldContainer).performClick();
        // Polled because the click's work is posted to the main looper; getNextStartedActivity
        // stays null until that work starts the next screen.
        Intent next = awaitValue(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TextView searchText = (TextView) main.findViewById(R.id.toolbarSearchText);
        assertTrue(searchText.isShown());
        // The first search runs for the destination the session gave, and its result is shown.
        TrivagoSearchManager searchManager = ApiDependencyConfiguration.getInstance(main).getSearchManager();
        // isComplete is a Boolean that can be null, and Boolean.TRUE.equals counts null as not
        // complete.
        await(() -> searchManager.getSearchResult() != null && Boolean.TRUE.equals(searchManager.getSearchResult().isComplete()));
        ShadowLooper.idleMainLooper();
        assertEquals(session.getCountryDefaultSuggestion().getSuggestionText(), searchText.getText().toString());
    }

    @Test
    public void aSessionRequestSentBeforeTheFirstIsAnsweredLeavesTheFirstItsAnswer() {
        // Both fetches start before either is answered. Each subscriber must then receive exactly
        // one value: the second fetch may neither take the first one's answer nor give it a second
        // one.
        AppSessionRepository repository = new AppSessionRepository(new AppSessionNetworkSource(new AppSessionClient(app)));
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        repository.fetchSession("launch").subscribe(first::add);
        repository.fetchSession("launch").subscribe(second::add);
        await(() -> !first.isEmpty() && !second.isEmpty());
        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }

    @Test
    public void launcherStartWhileAppIsOpenOnlyFinishesTheSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch);
        // Set before setup so that onCreate already sees a splash that is not the task root; the
        // asserts then expect it finishing, with no layout inflated and nothing started.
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
        // The leave time is moved 61 minutes into the past. The assertions below expect the next
        // resume to count this as past the restart time and to start the splash anew.
        app.getSharedPreferences("StateRestorationPreferences", Context.MODE_PRIVATE).edit()
                .putLong("lastAppLeaveTime", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)).commit();
        controller.restart().resume();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
