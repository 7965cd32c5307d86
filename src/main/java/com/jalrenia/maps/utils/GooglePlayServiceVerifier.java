package com.jalrenia.maps.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether Google Play services can be used on this device. Where they cannot, the app uses
 * the OSM maps and skips the features that need them.
 */
public class GooglePlayServiceVerifier {

    private final Context context;

    public GooglePlayServiceVerifier(Context context) {
        this.context = context;
    }

    public boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // The callers ask under these names as well.

    public boolean isAvailable() {
        return isGooglePlayServicesAvailable();
    }

    public boolean areGooglePlayServicesAvailable() {
        return isGooglePlayServicesAvailable();
    }

    public boolean isGooglePlayServiceAvailable() {
        return isGooglePlayServicesAvailable();
    }
}
