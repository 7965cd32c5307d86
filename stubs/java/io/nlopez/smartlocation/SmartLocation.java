// Stand-in for the SmartLocation library (not served): the last known and updated location, read
// from Android's LocationManager with the accuracy, distance and interval the caller sets.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import io.nlopez.smartlocation.location.config.LocationParams;

/**
 * Reads locations only from Android's LocationManager, unlike SmartLocation, whose default
 * provider uses Google Play Services' fused location and falls back to LocationManager.
 */
public class SmartLocation {

    private static final String TAG = "SmartLocation";

    private final Context mContext;
    private final boolean mLogging;

    private SmartLocation(Context context, boolean logging) {
        mContext = context;
        mLogging = logging;
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public static class Builder {

        private final Context mContext;
        private boolean mLogging;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        /** Logs every fix delivered. */
        public Builder logging(boolean logging) {
            mLogging = logging;
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(mContext, mLogging);
        }
    }

    public class LocationControl {

        private final LocationManager mLocationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        private LocationParams mParams = new LocationParams.Builder().build();
        private boolean mOneFix;

        public LocationControl config(LocationParams params) {
            mParams = params;
            return this;
        }

        /** Stops the updates after the first location. */
        public LocationControl oneFix() {
            mOneFix = true;
            return this;
        }

        /** The newest last known location of the enabled providers, or null. */
        public Location getLastLocation() {
            Location last = null;
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            return last;
        }

        /** Requests updates from the best enabled provider for the configured accuracy. */
        public void start(final OnLocationUpdatedListener listener) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(mParams.getAccuracy().getCriteriaAccuracy());
            String provider = mLocationManager.getBestProvider(criteria, true);
            if (provider == null) {
                return;
            }
            mLocationManager.requestLocationUpdates(provider, mParams.getInterval(), mParams.getDistance(),
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            if (mLogging) {
                                Log.d(TAG, "Location from " + location.getProvider() + ": " + location);
                            }
                            if (mOneFix) {
                                mLocationManager.removeUpdates(this);
                            }
                            listener.onLocationUpdated(location);
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                        }
                    }, Looper.getMainLooper());
        }
    }
}
