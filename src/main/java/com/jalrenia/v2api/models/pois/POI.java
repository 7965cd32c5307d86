/*
 * One point of interest with an id, a name and the shared Coordinates type, read by Gson from the
 * "hsm:pois" list.
 */
package com.jalrenia.v2api.models.pois;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.locations.Coordinates;

public class POI {

    /**
     * Primitive int, so a missing "id" reads as 0 rather than null.
     */
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "coordinates")
    private Coordinates coordinates;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
