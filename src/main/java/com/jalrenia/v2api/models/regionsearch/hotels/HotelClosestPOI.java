/*
 * Nearest point of interest for a hotel, made of a name and an optional distance.
 */
package com.jalrenia.v2api.models.regionsearch.hotels;

import com.google.gson.annotations.SerializedName;

public class HotelClosestPOI {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "distance")
    private Integer distance;

    public String getName() {
        return name;
    }

    /**
     * Returns 0 for a missing distance rather than throwing on null unboxing.
     */
    public int getDistance() {
        return distance == null ? 0 : distance;
    }
}
