package com.jalrenia.fragments;

import static com.jalrenia.Idling.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** J2 destination search: a destination typed on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DestinationSearchJobTest {

    /** What would end the app on a device: errors handed to the main thread's uncaught handler. */
    private final List<Throwable> crashes = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start().applySystemProperties();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void tearDown() throws InterruptedException {
        OpenRequests.awaitNone();
        server.stop();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    @Test
    public void destinationTypedOnTheMainScreenRunsItsRegionSearch() throws Exception {
        MainActivity main = openMainScreen();
        EditText searchText = (EditText) main.findViewById(R.id.toolbarSearchText);
        searchText.performClick();
        searchText.setText("Kingsbridge");
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        await(() -> server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1201&")));
        await(() -> searchCompleted(main));
        assertEquals("Kingsbridge", searchText.getText().toString());
    }

    private static MainActivity openMainScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The field shows the session's destination once the splash lets the user go on.
        await(() -> ((TextView) splash.findViewById(R.id.splashSearchText)).getText().length() > 0);
        splash.findViewById(R.id.splashSearchFieldContainer).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    private static boolean searchCompleted(MainActivity main) {
        IRegionSearchResult result = TrivagoSearchManager.getInstance(main).getSearchResult();
        return result != null && Boolean.TRUE.equals(result.isComplete());
    }
}
