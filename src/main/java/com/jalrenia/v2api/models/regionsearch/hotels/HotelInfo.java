/*
 * One entry of a region search "hotels" list: the hotel id, an "isAlternative" flag, a distance to
 * the search center, the closest POI and the embedded Hotel with full details.
 */
package com.jalrenia.v2api.models.regionsearch.hotels;

import com.google.gson.annotations.SerializedName;

public class HotelInfo {

    @SerializedName(value = "id")
    private Integer id;

    /**
     * Boxed Boolean, so it may be null, and unboxing it directly would throw.
     */
    @SerializedName(value = "isAlternative")
    private Boolean alternative;

    /**
     * Primitive double, so an absent value reads as 0.0.
     */
    @SerializedName(value = "distanceSearchCenter")
    private double distanceSearchCenter;

    @SerializedName(value = "closestPoi")
    private HotelClosestPOI closestPoi;

    @SerializedName(value = "_embedded")
    private EmbeddedHotel embedded;

    public Integer getId() {
        return id;
    }

    public Boolean getAlternative() {
        return alternative;
    }

    public EmbeddedHotel getEmbedded() {
        return embedded;
    }

    public double getDistanceSearchCenter() {
        return distanceSearchCenter;
    }

    public HotelClosestPOI getClosestPoi() {
        return closestPoi;
    }
}
