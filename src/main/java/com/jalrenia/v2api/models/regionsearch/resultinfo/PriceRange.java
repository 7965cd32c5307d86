/*
 * Gson target for the price span of a result set, with minimum and maximum as boxed Integers that
 * read back as null when absent, and a unit string kept as sent.
 */
package com.jalrenia.v2api.models.regionsearch.resultinfo;

import com.google.gson.annotations.SerializedName;

public class PriceRange {

    @SerializedName("maxPrice")
    private Integer maxPrice;

    @SerializedName("minPrice")
    private Integer minPrice;

    @SerializedName("unit")
    private String unit;

    public Integer getMaxPrice ()
    {
        return maxPrice;
    }

    public Integer getMinPrice ()
    {
        return minPrice;
    }

    public String getUnit ()
    {
        return unit;
    }

}
