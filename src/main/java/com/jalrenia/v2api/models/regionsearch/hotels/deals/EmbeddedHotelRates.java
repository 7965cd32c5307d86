/*
 * Holds a hotel's rate list, read from the "hsm:hotel-rates" key inside the hotel's "_embedded"
 * object.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.deals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbeddedHotelRates {

    @SerializedName(value = "hsm:hotel-rates")
    private List<HotelRate> hotelRates;

    public List<HotelRate> getHotelRates() {
        return hotelRates;
    }
}
