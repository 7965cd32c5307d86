/*
 * A labeled flag on a rate; positive is a primitive boolean, so it reads false when the JSON omits
 * it.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.deals;

import com.google.gson.annotations.SerializedName;

public class RateAttribute {

    @SerializedName(value = "label")
    private String label;

    @SerializedName(value = "positive")
    private boolean positive;

    public String getLabel() {
        return label;
    }

    public boolean isPositive() {
        return positive;
    }
}
