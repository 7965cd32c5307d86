/*
 * Payload for one tracking entry: construct it with an id, call the setters for the optional
 * values, add TrackingDetails, then place it in a TrackingRequest for Gson to serialize.
 */
package com.jalrenia.v2api.models.trackings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class TrackingItem {

    @SerializedName("reference")
    private String reference;

    @SerializedName("time")
    private String time;

    @SerializedName("id")
    private int itemId;

    @SerializedName("pathId")
    private int pathId;

    @SerializedName("cip")
    private int cip;

    @SerializedName("details")
    private List<TrackingDetails> details;

    /**
     * pathId and cip start at 0 and details as an empty list, so addDetails works at once;
     * reference and time stay null until their setters are called.
     */
    public TrackingItem(int itemId) {
        this.itemId = itemId;
        pathId = 0;
        cip = 0;
        details = new ArrayList<>();
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCip(int cip) {
        this.cip = cip;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void addDetails(TrackingDetails details) {
        this.details.add(details);
    }
}
