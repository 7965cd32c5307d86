/*
 * Top-level reply whose only content is the "_embedded" object holding the location list.
 */
package com.jalrenia.v2api.models.locations;

import com.google.gson.annotations.SerializedName;

public class LocationsResponse {

    @SerializedName(value = "_embedded")
    private Embedded embedded;

    public Embedded getEmbedded() {
        return embedded;
    }
}
