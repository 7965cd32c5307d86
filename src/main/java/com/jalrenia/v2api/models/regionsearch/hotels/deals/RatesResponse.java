/*
 * Rate list reply read from the "rates" key, with an active flag the caller can switch through
 * setActive.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.deals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatesResponse {

    /**
     * Starts true when the object is created by the no-argument constructor.
     */
    private boolean active = true;

    @SerializedName(value = "rates")
    private List<HotelRate> rates = null;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<HotelRate> getRates() {
        return rates;
    }
}
