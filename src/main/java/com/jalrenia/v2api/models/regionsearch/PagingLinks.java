/*
 * Link set from a region search reply's "_links": the "next" endpoint, whose presence
 * RegionSearchResponse.hasNextPage tests, and an "hsm:pois" endpoint.
 */
package com.jalrenia.v2api.models.regionsearch;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.Endpoint;

public class PagingLinks {

    @SerializedName(value = "next")
    private Endpoint next;

    @SerializedName(value = "hsm:pois")
    private Endpoint pois;

    public Endpoint getNext() {
        return next;
    }

    public Endpoint getPois() {
        return pois;
    }
}
