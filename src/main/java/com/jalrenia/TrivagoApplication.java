/*
 * Sets up shared services when the process starts and tracks whether the app is in the foreground.
 * onCreate builds the dependency configuration provider, takes session preferences, the tracking
 * client and the search manager from its API configuration, records the session start and applies
 * any pending API_V2 test switch. The application registers as its own activity lifecycle
 * listener. It counts resumes and pauses, marks the app backgrounded on a stop with equal counts
 * outside an orientation change, and starts a new session on the next resume.
 */
package com.jalrenia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.network.tracking.ThirdPartyTracker;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.preferences.StateRestorationPreferences;
import com.jalrenia.util.AppUtils;
import com.jalrenia.util.GoogleTagManagerLogger;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;

import java.util.Locale;

public class TrivagoApplication extends Application implements Application.ActivityLifecycleCallbacks {

    static {
        // Lets AppCompat inflate vector drawables from resources; being a static switch, it is set
        // once when the class loads, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned in onCreate and used by the lifecycle and configuration callbacks to send
     * foreground, background and orientation events.
     */
    public TrackingClient trackingClient;
    public TrivagoSearchManager searchManager;
    /**
     * Last orientation handled by onConfigurationChanged; it starts at 0, so the first change
     * reporting portrait or landscape counts as an orientation change.
     */
    public int orientation;

    private boolean inBackground = false;
    /**
     * True from an orientation change until the next resume; while set, isAppInBackground returns
     * false and a stop is not treated as going to background.
     */
    private boolean configurationChanging = false;
    private long sessionStartTime;
    private AppSessionPreferences appSessionPreferences;
    private DependencyConfigurationProvider dependencyConfigurationProvider;
    private StateRestorationPreferences stateRestorationPreferences;
    /**
     * Totals across all activities; equal counts at a stop mean nothing is resumed. Example: A
     * resumed (1/0); opening B pauses A (1/1) and resumes B (2/1), so A's stop sees 2 != 1 and
     * stays foreground; Home then pauses B (2/2) and B's stop marks the app backgrounded.
     */
    private int resumeCount;
    private int pauseCount;

    /**
     * Process-wide flag touched only by setEnabled and isEnabled; defaults to false.
     */
    private static boolean enabled;

    /* ========================================
     * LIFE CYCLE METHODS
     * ========================================
     */

    @Override
    public void onCreate() {
        super.onCreate();

        // Taken first so the same start time is recorded below and later passed to trackAppUsage.
        sessionStartTime = System.currentTimeMillis();

        // register life cycle callbacks to determine whether app is in background
        ThirdPartyTracker.trackLaunch(this);
        registerActivityLifecycleCallbacks(this);

        FacebookSdk.sdkInitialize(this);

        dependencyConfigurationProvider = new DependencyConfigurationProvider(getApplicationContext());
        stateRestorationPreferences = new StateRestorationPreferences(getApplicationContext());
        ApiDependencyConfiguration api = (ApiDependencyConfiguration) dependencyConfigurationProvider.getConfiguration("ApiDependencyConfiguration");
        appSessionPreferences = api.getAppSessionPreferences();
        // Set the logging state of GTM
        final InternalDependencyConfiguration config = (InternalDependencyConfiguration) dependencyConfigurationProvider.getConfiguration("InternalDependencyConfiguration");
        GoogleTagManagerLogger.setEnableLogging(!config.getVersionProvider(this).isReleaseBuild());
        appSessionPreferences.setStartAppSessionCallSuccessful(false);
        appSessionPreferences.checkVersionChanged();
        new RRPreferences(this).recordSession(sessionStartTime);
        trackingClient = api.getTrackingClient();
        searchManager = api.getSearchManager();

        resetAbcTests();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on platforms without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AppUtils.performSoftKill(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeCount++;

        // Only the first resume after a background stop starts a new session and sends
        // APP_FOREGROUND with the device info.
        if (isAppInBackground()) {
            // app comes from background to foreground
            inBackground = false;
            sessionStartTime = System.currentTimeMillis();
            new RRPreferences(this).recordSession(sessionStartTime);

            trackingClient.trackEvent(
                    0,
                    searchManager.getSuggestionId(),
                    TrackingParameter.APP_FOREGROUND.intValue(),
                    trackingClient.getDeviceInfo());

            if (stateRestorationPreferences.isRestartRequired()) {
                // A pending restart saves the leave synchronously before restartApp; the
                // background path saves it asynchronously.
                stateRestorationPreferences.markAppLeave(StateRestorationPreferences.SaveMode.SYNCHRONOUS);
                AppUtils.restartApp(activity);
            }
        }

        // Cleared on every resume, closing the window opened in onConfigurationChanged.
        configurationChanging = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pauseCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (resumeCount == pauseCount && !configurationChanging) {
            // app goes into background
            inBackground = true;
            ThirdPartyTracker.trackAppUsage(this, sessionStartTime);
            trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.APP_BACKGROUND.intValue(), "1");
            stateRestorationPreferences.markAppLeave(StateRestorationPreferences.SaveMode.ASYNCHRONOUS);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /* ========================================
     * AMENDMENTS
     * ========================================
     */

    /**
     * change default behavior on configuration changes to correctly set the locale
     *
     * @param newConfig new configuration values
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.orientation != orientation) {
            if (!isAppInBackground()) {
                // Only in the foreground: the stored user locale, if any, is re-applied, and
                // ORIENTATION_CHANGED is sent with 1 for landscape and 2 otherwise.
                TrivagoLocale locale = appSessionPreferences.getUserLocale();

                if (locale != null && Locale.getDefault() != locale.getLocale()) {
                    LocaleUtils.applyLocale(getApplicationContext(), locale.getLocale());
                }

                trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.ORIENTATION_CHANGED.intValue(),
                        newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "1" : "2");
            }

            orientation = newConfig.orientation;
            configurationChanging = true;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Object getSystemService(String name) {
        // The key DependencyConfigurationProviderService returns the shared provider; other
        // non-null names go to the framework.
        return (name != null) == "DependencyConfigurationProviderService".equals(name) ? dependencyConfigurationProvider : super.getSystemService(name);
    }

    public boolean isAppInBackground() {
        return inBackground && !configurationChanging;
    }

    /* ========================================
     * UTILITY
     * ========================================
     */

    private void resetAbcTests() {
        // When the switch flag is set, the API_V2 test's state is flipped and the flag cleared, so
        // each request causes one toggle at the next launch.
        ABCTestingPreferences abcTestingPreferences = new ABCTestingPreferences(this);
        if (abcTestingPreferences.getShouldChangeApi()) {
            abcTestingPreferences.setTestEnabled(ABCTest.API_V2, !abcTestingPreferences.isTestEnabled(ABCTest.API_V2));
            abcTestingPreferences.setShouldChangeApi(false);
        }
    }

    public static void setEnabled(boolean enabled) {
        TrivagoApplication.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
