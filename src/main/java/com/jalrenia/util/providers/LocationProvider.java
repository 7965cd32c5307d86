/*
 * Delivers a single location to a registered listener, choosing among three sources.
 * updateLocation first tries the last known location from the SmartLocation control. If that is
 * not valid, it asks SmartLocation for one fix when Google Play services are available. Otherwise
 * it registers a one-shot LocationManager listener on GPS or network. Every path checks
 * LocationUtils.isValidLocation before forwarding, and results reach only the listener field, so
 * setListener should come before updateLocation.
 */
package com.jalrenia.util.providers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.permissions.PermissionUtils;
import com.jalrenia.util.LocationUtils;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;

public class LocationProvider
{
    public interface LocationProviderListener
    {
        void onLocationUpdated(Location location);
    }

    /**
     * Read when a result arrives, not when it is requested, so a listener set after a request is
     * pending still gets that result; null drops results.
     */
    LocationProviderListener listener;
    private final Context context;
    private SmartLocation.LocationControl locationControl;

    public LocationProvider(Context context, SmartLocation.LocationControl locationControl)
    {
        this.context = context;
        this.locationControl = locationControl;
        // A missing control is built here, so locationControl is non-null once construction
        // succeeds.
        if (this.locationControl == null)
        {
            createLocationControl();
        }
    }

    public void setListener(LocationProviderListener listener)
    {
        this.listener = listener;
    }

    /**
     * Choose and execute one of the location update procedures
     */
    public void updateLocation()
    {
        // Runtime permissions start at API 23 (M), so the check is skipped below it; on newer
        // versions without fine-location permission nothing is requested and the listener is never
        // called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasLocationPermission())
        {
            // A valid cached fix is delivered synchronously, before updateLocation returns.
            Location location = locationControl.getLastLocation();
            if (LocationUtils.isValidLocation(location))
            {
                if (listener != null)
                {
                    listener.onLocationUpdated(location);
                }
            }
            else if (new GooglePlayServiceVerifier(context).isGooglePlayServiceAvailable())
            {
                // The SmartLocation request is asynchronous, so the listener is called later, if
                // at all.
                requestSmartLocation();
            }
            else
            {
                requestProviderUpdates();
            }
        }
    }

    /**
     * Use location providers to get location updates
     */
    private void requestProviderUpdates()
    {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // GPS is preferred over network; if neither is enabled provider stays null and the isEmpty
        // check below skips the request entirely.
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            provider = LocationManager.GPS_PROVIDER;
        }
        else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            provider = LocationManager.NETWORK_PROVIDER;
        }

        if (!TextUtils.isEmpty(provider))
        {
            LocationListener locationListener = new LocationListener()
            {
                @Override
                public void onLocationChanged(Location location)
                {
                    if (LocationUtils.isValidLocation(location))
                    {
                        if (listener != null)
                        {
                            listener.onLocationUpdated(location);
                        }
                        // Updates are removed after the first valid fix, also when no listener
                        // is set, which makes this a one-shot request.
                        locationManager.removeUpdates(this);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int statusChanged, Bundle extras)
                {
                }

                @Override
                public void onProviderEnabled(String provider)
                {
                }

                @Override
                public void onProviderDisabled(String provider)
                {
                }
            };
            try
            {
                // Minimum 1000 ms and 1 m between updates; a SecurityException, which can occur on
                // the pre-M path where permission is not checked, is swallowed and leaves no
                // request and no callback.
                locationManager.requestLocationUpdates(provider, 1000, 1, locationListener);
            }
            catch (SecurityException e)
            {
            }
        }
    }

    /**
     * Use SmartLocationLib for location
     */
    private void requestSmartLocation()
    {
        try
        {
            // oneFix ends after a single location, so an invalid fix is dropped without a retry;
            // an IllegalArgumentException from start is swallowed the same way.
            locationControl.oneFix().start(location -> {
                if (LocationUtils.isValidLocation(location) && listener != null)
                {
                    listener.onLocationUpdated(location);
                }
            });
        }
        catch (IllegalArgumentException e)
        {
        }
    }

    /**
     * Checks if the user location is enabled. (Checks the GPS and network location providers)
     *
     * @return true/false
     */
    public boolean isLocationEnabled()
    {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Checks if the location is enabled. (Checks for network location provider)
     *
     * @return True or false
     */
    public boolean isNetworkProviderEnabled()
    {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Check if we have the user location permission
     *
     * @return True/False
     */
    public boolean hasLocationPermission()
    {
        return PermissionUtils.hasFineLocationPermission(context);
    }

    private void createLocationControl()
    {
        // High accuracy, updates at any distance change and every 5000 ms; logging is enabled on
        // the built control.
        LocationParams params = new LocationParams.Builder()
                .setAccuracy(LocationAccuracy.HIGH)
                .setDistance(0.0f)
                .setInterval(5000L)
                .build();

        locationControl = new SmartLocation.Builder(context)
                .logging(true)
                .build()
                .location()
                .config(params);
    }
}
