/*
 * Outgoing payload that Gson writes as an object with "id" and "data"; it has no getters and is
 * filled only through its constructor.
 */
package com.jalrenia.v2api.models.trackings;

import com.google.gson.annotations.SerializedName;

public class TrackingDetails {

    @SerializedName("id")
    private int detailId;

    @SerializedName("data")
    private String detailData;

    public TrackingDetails(int detailId, String detailData) {
        this.detailId = detailId;
        this.detailData = detailData;
    }
}
