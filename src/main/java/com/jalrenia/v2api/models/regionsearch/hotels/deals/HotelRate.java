/*
 * One offer for a hotel, used both in EmbeddedHotelRates and in RatesResponse: a description, a
 * HotelPrice, a partner id and name, a booking link string and a list of RateAttribute entries.
 * Gson fills every field, and nothing here changes them.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.deals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelRate {

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "price")
    private HotelPrice price;

    @SerializedName(value = "partnerId")
    private Integer partnerId;

    @SerializedName(value = "partnerName")
    private String partnerName;

    @SerializedName(value = "bookingLink")
    private String bookingLink;

    /**
     * Null, not empty, when the JSON has no "rateAttributes", so iterate only after a null check.
     */
    @SerializedName(value = "rateAttributes")
    private List<RateAttribute> rateAttributes = null;

    public HotelPrice getPrice() {
        return price;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getBookingLink() {
        return bookingLink;
    }

    public String getDescription() {
        return description;
    }

    public List<RateAttribute> getRateAttributes() {
        return rateAttributes;
    }
}
