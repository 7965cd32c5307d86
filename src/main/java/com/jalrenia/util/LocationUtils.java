package com.jalrenia.util;

import android.location.Location;

/**
 * Checks for positions used as search center.
 */
public class LocationUtils {

    /**
     * Positions older than this are not used.
     */
    private static final long MAX_LOCATION_AGE_MILLIS = 10 * 60 * 1000;

    /**
     * True for a position taken in the last ten minutes.
     */
    public static boolean isValidLocation(Location location) {
        return location != null && System.currentTimeMillis() - location.getTime() <= MAX_LOCATION_AGE_MILLIS;
    }
}
