// Stand-in for the SmartLocation library (not served): the accuracy, smallest distance (metres) and
// interval (milliseconds) of location updates.
package io.nlopez.smartlocation.location.config;

/**
 * Only the builder is given here, whereas SmartLocation's LocationParams also offers ready presets
 * such as NAVIGATION, BEST_EFFORT and LAZY.
 */
public class LocationParams {

    private final LocationAccuracy mAccuracy;
    private final float mDistance;
    private final long mInterval;

    private LocationParams(LocationAccuracy accuracy, float distance, long interval) {
        mAccuracy = accuracy;
        mDistance = distance;
        mInterval = interval;
    }

    public LocationAccuracy getAccuracy() {
        return mAccuracy;
    }

    public float getDistance() {
        return mDistance;
    }

    public long getInterval() {
        return mInterval;
    }

    public static class Builder {

        private LocationAccuracy mAccuracy = LocationAccuracy.HIGH;
        private float mDistance;
        private long mInterval;

        public Builder setAccuracy(LocationAccuracy accuracy) {
            mAccuracy = accuracy;
            return this;
        }

        public Builder setDistance(float distance) {
            mDistance = distance;
            return this;
        }

        public Builder setInterval(long interval) {
            mInterval = interval;
            return this;
        }

        public LocationParams build() {
            return new LocationParams(mAccuracy, mDistance, mInterval);
        }
    }
}
