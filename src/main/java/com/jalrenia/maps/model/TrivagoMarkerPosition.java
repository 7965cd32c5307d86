package com.jalrenia.maps.model;

/**
 * Library-neutral position of a marker; each marker implementation turns it into its library's
 * point.
 */
public class TrivagoMarkerPosition {

    private final double latitude;
    private final double longitude;

    public TrivagoMarkerPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
