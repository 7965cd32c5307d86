/*
 * Price of one rate: the JSON "eurocent" value as a nullable Integer and the "native" value kept
 * as an unparsed string.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.deals;

import com.google.gson.annotations.SerializedName;

public class HotelPrice {

    @SerializedName(value = "eurocent")
    private Integer eurocents;

    @SerializedName(value = "native")
    private String nativeAmount;

    public Integer getEurocents() {
        return eurocents;
    }

    public String getNativeAmount() {
        return nativeAmount;
    }
}
