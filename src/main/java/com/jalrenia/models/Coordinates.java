/*
 * Holds a latitude/longitude pair, either read from the longitude and latitude keys of a JSON
 * object or given directly.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICoordinates;

import org.json.JSONObject;

public class Coordinates implements ICoordinates {
    
    private final Double longitude;
    private final Double latitude;
    
    public Coordinates(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        longitude = jsonHelper.getDouble("longitude");
        latitude = jsonHelper.getDouble("latitude");
    }
    
    /**
     * Arguments come latitude first, the reverse of the field order. Hotel passes them in this
     * order.
     */
    public Coordinates(Double latitude, Double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
    
    @Override
    public Double getLatitude() {
        return latitude;
    }
    
    @Override
    public Double getLongitude() {
        return longitude;
    }
    
}
