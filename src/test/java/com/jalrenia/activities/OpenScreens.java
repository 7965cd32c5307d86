/*
 * Records each activity's lifecycle state through the application's lifecycle callbacks and, on
 * closeAll, drives every still-recorded activity down through pause, stop and destroy with
 * Instrumentation. watch has to be called before the test opens its screens, because only
 * callbacks that arrive after registration are recorded.
 */
package com.jalrenia.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The screens a test opens, closed at its end as the system closes them: the tests of a class share
 * the app's singletons, and a screen left open would go on reacting to the next test's events.
 */
public final class OpenScreens implements Application.ActivityLifecycleCallbacks {

    /**
     * Ranks are ordered so closeAll can compare with >=: a resumed screen (3) gets pause, stop and
     * destroy, while a screen that is only created (1) gets just destroy.
     */
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    /**
     * Insertion order keeps creation order, so closeAll closes the screens in the order they were
     * opened.
     */
    private final Map<Activity, Integer> mStates = new LinkedHashMap<>();

    public static OpenScreens watch(Application app) {
        OpenScreens screens = new OpenScreens();
        app.registerActivityLifecycleCallbacks(screens);
        return screens;
    }

    public void closeAll() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The map is copied first because callActivityOnDestroy ends in onActivityDestroyed, which
        // removes the entry while the map is being iterated.
        for (Map.Entry<Activity, Integer> screen : new ArrayList<>(mStates.entrySet())) {
            Activity activity = screen.getKey();
            if (screen.getValue() >= RESUMED) {
                instrumentation.callActivityOnPause(activity);
            }
            if (screen.getValue() >= STARTED) {
                instrumentation.callActivityOnStop(activity);
            }
            instrumentation.callActivityOnDestroy(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mStates.put(activity, CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStates.put(activity, STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mStates.put(activity, RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A paused screen drops back to STARTED, so closeAll stops it but does not pause it a
        // second time.
        mStates.put(activity, STARTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStates.put(activity, CREATED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal lets closeAll skip the screens the test already closed itself.
        mStates.remove(activity);
    }
}
