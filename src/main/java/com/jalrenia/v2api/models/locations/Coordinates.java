/*
 * Read-only latitude and longitude pair filled by Gson; both are boxed Doubles, so either is null
 * when the JSON omits it.
 */
package com.jalrenia.v2api.models.locations;

import com.google.gson.annotations.SerializedName;

public class Coordinates {

    @SerializedName(value = "latitude")
    private Double latitude;

    @SerializedName(value = "longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }


    public Double getLongitude() {
        return longitude;
    }
}
