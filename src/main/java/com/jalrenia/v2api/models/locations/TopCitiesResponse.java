/*
 * Same shape as LocationsResponse: an "_embedded" object whose location list carries the results.
 */
package com.jalrenia.v2api.models.locations;

import com.google.gson.annotations.SerializedName;

public class TopCitiesResponse {

    @SerializedName(value = "_embedded")
    private Embedded embedded;

    public Embedded getEmbedded() {
        return embedded;
    }
}
