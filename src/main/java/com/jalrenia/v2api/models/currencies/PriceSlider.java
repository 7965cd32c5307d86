package com.jalrenia.v2api.models.currencies;

import com.google.gson.annotations.SerializedName;

/**
 * Bounds of the price filter in a currency, and the value at which the slider changes its step.
 */
public class PriceSlider {

    @SerializedName("min")
    private Integer min;

    @SerializedName("max")
    private Integer max;

    @SerializedName("breaking")
    private Integer breaking;

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getBreaking() {
        return breaking;
    }
}
