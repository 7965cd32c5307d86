/*
 * Wraps the list under the JSON key "hsm:locations", and serves as the "_embedded" content of both
 * LocationsResponse and TopCitiesResponse.
 */
package com.jalrenia.v2api.models.locations;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Embedded {

    @SerializedName(value = "hsm:locations")
    private List<Location> locations;

    public List<Location> getLocations() {
        return locations;
    }
}
