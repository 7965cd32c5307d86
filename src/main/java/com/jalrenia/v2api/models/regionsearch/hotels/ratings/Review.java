/*
 * Gson target for one review in a hotel ratings reply; each field is read from the JSON key in its
 * annotation, and a key missing from the reply leaves the int fields at 0, truncated at false and
 * the strings null.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.ratings;

import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("partnerId")
    private int partnerId;
    @SerializedName("title")
    private String title;
    @SerializedName("summary")
    private String summary;
    @SerializedName("truncated")
    private boolean truncated;
    @SerializedName("overallLiking")
    private int overallLiking;
    @SerializedName("info")
    private String info;

    public int getPartnerId() {
        return partnerId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public boolean getTruncated() {
        return truncated;
    }

    public int getOverallLiking() {
        return overallLiking;
    }

    public String getInfo() {
        return info;
    }
}
