/*
 * Holds a hotel's "_links": its own endpoint plus the endpoints for rates, shares and reviews,
 * each keyed with an "hsm:" prefix. Because it implements Serializable, its fields take part in
 * Java serialization as well as Gson parsing. Any endpoint the JSON omits stays null.
 */
package com.jalrenia.v2api.models.regionsearch.hotels;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.Endpoint;

import java.io.Serializable;

public class HotelLinks implements Serializable {

    @SerializedName(value = "self")
    private Endpoint self;

    @SerializedName(value = "hsm:hotel-rates")
    private Endpoint hotelRates;

    @SerializedName(value = "hsm:hotel-shares")
    private Endpoint hotelShares;

    @SerializedName(value = "hsm:hotel-reviews")
    private Endpoint hotelReviews;


    public Endpoint getSelf() {
        return self;
    }

    public Endpoint getHotelRates() {
        return hotelRates;
    }

    public Endpoint getHotelShares() {
        return hotelShares;
    }

    public Endpoint getHotelReviews() {
        return hotelReviews;
    }
}
