// Stand-in for the SmartLocation library (not served): receives the locations of
// SmartLocation.LocationControl.start.
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
