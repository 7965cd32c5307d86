package com.jalrenia.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jalrenia.youzhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the app as Android would, outside the test run: mvn -q test-compile exec:exec@run-app
 *
 * The stand-in backend starts first; then the activity of the manifest's MAIN/LAUNCHER entry opens
 * (the Application comes first, as on a device). Each screen that opens is shown once it has
 * settled: its visible texts are printed and a picture of it goes to target/screenshots/. The
 * splash screen waits for the user, so it gets a tap on its search field. Not a test of its own
 * (surefire's default includes skip the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    private static final long SETTLE_QUIET_MILLIS = 2000;
    private static final long SETTLE_MAX_MILLIS = 30000;

    private final List<Throwable> crashes = new ArrayList<>();
    private StubServer server;
    private int screens;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        server = StubServer.start().applySystemProperties();
        // An error the main thread does not handle would end the app on a device.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
            System.out.println("Stand-in backend on " + server.proxyHost() + ":" + server.proxyPort());

            ActivityController<? extends Activity> screen = open(launch, null);
            Intent next = tapUntilNextScreen(screen.get(), R.id.splashSearchFieldContainer);
            while (next != null) {
                screen = open(next, screen);
                next = shadowOf(screen.get()).getNextStartedActivity();
            }
            if (!crashes.isEmpty()) {
                throw new AssertionError("the app crashed", crashes.get(0));
            }
        } finally {
            server.stop();
        }
    }

    /** Opens the screen the intent names, as Android does after the previous one paused. */
    private ActivityController<? extends Activity> open(Intent intent, ActivityController<? extends Activity> previous)
            throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println();
        System.out.println("Screen " + (screens + 1) + ": " + cls.getName());
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (previous != null && previous.get().isFinishing()) {
            previous.stop().destroy();
        }
        settle();
        show(controller.get());
        return controller;
    }

    /** Runs the main thread until the backend has had no request for a while. */
    private void settle() {
        long start = System.currentTimeMillis();
        long lastChange = start;
        int requests = -1;
        while (System.currentTimeMillis() - lastChange < SETTLE_QUIET_MILLIS
                && System.currentTimeMillis() - start < SETTLE_MAX_MILLIS) {
            int now = server.backend().requests().size();
            if (now != requests) {
                requests = now;
                lastChange = System.currentTimeMillis();
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    /** Taps the view as a user would until the screen opens the next one. */
    private Intent tapUntilNextScreen(Activity activity, int viewId) {
        long end = System.currentTimeMillis() + SETTLE_MAX_MILLIS;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            View view = activity.findViewById(viewId);
            if (view == null) {
                return null;
            }
            System.out.println("Tap: " + activity.getResources().getResourceEntryName(viewId));
            view.performClick();
            long waitEnd = System.currentTimeMillis() + 1000;
            while (next == null && System.currentTimeMillis() < waitEnd) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        return next;
    }

    private void show(Activity activity) throws Exception {
        screens++;
        Bitmap bitmap = ScreenCapture.capture(activity);
        System.out.println("Visible texts:");
        for (String text : ScreenCapture.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        File png = ScreenCapture.writePng(bitmap, new File(System.getProperty("screenshot.dir", "target/screenshots"),
                screens + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("Screenshot: " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
