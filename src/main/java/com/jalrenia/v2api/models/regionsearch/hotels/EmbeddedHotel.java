/*
 * Wraps the single Hotel found under "hsm:hotel" inside a HotelInfo's "_embedded" object.
 */
package com.jalrenia.v2api.models.regionsearch.hotels;

import com.google.gson.annotations.SerializedName;

public class EmbeddedHotel {

    @SerializedName(value = "hsm:hotel")
    private Hotel hotel;

    public Hotel getHotel() {
        return hotel;
    }
}
