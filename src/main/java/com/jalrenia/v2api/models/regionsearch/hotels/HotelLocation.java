/*
 * A hotel's location id and coordinates; the id is a primitive int, so a missing "id" reads as 0,
 * while missing coordinates stay null.
 */
package com.jalrenia.v2api.models.regionsearch.hotels;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.locations.Coordinates;

public class HotelLocation {

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "coordinates")
    private Coordinates coordinates;

    public int getId() {
        return id;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
