package com.jalrenia.util.dependency;

import android.content.Context;

import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.SuggestionHistory;
import com.jalrenia.util.providers.LocationProvider;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.youzhan.R;

/**
 * Wiring of what the app reads from the device and from itself: device facts, version, location,
 * search history and the app settings.
 */
public class InternalDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration {

    private DeviceUtils deviceUtils;
    private LocationProvider locationProvider;

    public InternalDependencyConfiguration(Context context) {
        super(context);
    }

    public static InternalDependencyConfiguration getInstance(Context context) {
        return (InternalDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("InternalDependencyConfiguration");
    }

    public synchronized DeviceUtils getDeviceUtils() {
        if (deviceUtils == null) {
            deviceUtils = new DeviceUtils(context);
        }
        return deviceUtils;
    }

    public VersionProvider getVersionProvider(Context context) {
        return new VersionProvider(context);
    }

    public synchronized LocationProvider getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new LocationProvider(context, null);
        }
        return locationProvider;
    }

    /**
     * A new history each time, so it follows the concept search test as it is when asked.
     */
    public SuggestionHistory getSuggestionHistory() {
        return new SuggestionHistory(context);
    }

    public Settings getSettings(Context context) {
        return new Settings(context);
    }

    /**
     * Switches of the app, read from its resources.
     */
    public static class Settings {

        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        public Boolean isMockMapEnabled() {
            return context.getResources().getBoolean(R.bool.mock_map_enabled);
        }

        public boolean isMapDisabled() {
            return context.getResources().getBoolean(R.bool.map_disabled);
        }
    }
}
