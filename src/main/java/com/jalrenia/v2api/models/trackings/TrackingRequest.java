/*
 * Outgoing body that keeps TrackingItem objects in insertion order and writes them as a JSON array
 * under "tracking".
 */
package com.jalrenia.v2api.models.trackings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrackingRequest {

    @SerializedName("tracking")
    private List<TrackingItem> trackingItems;

    public TrackingRequest() {
        trackingItems = new ArrayList<>();
    }

    public void addItem(TrackingItem item) {
        trackingItems.add(item);
    }
}
