/*
 * Serializable copy of one partner review, holding the partner id, title, summary, truncation
 * flag, overall liking and info text, filled either by fromReview or by Gson.
 */
package com.jalrenia.models;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.Review;

import java.io.Serializable;

public class HydraReview implements Serializable {

    @SerializedName("partnerId")
    protected int partnerId;

    /**
     * Copies the six values from the API Review onto a new instance, field by field.
     */
    public static HydraReview fromReview(Review review) {
        HydraReview result = new HydraReview();
        result.partnerId = review.getPartnerId();
        result.title = review.getTitle();
        result.summary = review.getSummary();
        result.truncated = review.getTruncated();
        result.overallLiking = review.getOverallLiking();
        result.info = review.getInfo();
        return result;
    }

    @SerializedName("title")
    protected String title;

    @SerializedName("summary")
    protected String summary;

    @SerializedName("truncated")
    protected boolean truncated;

    @SerializedName("overallLiking")
    protected int overallLiking;

    @SerializedName("info")
    protected String info;

    public int getPartnerId() {
        return partnerId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public int getOverallLiking() {
        return overallLiking;
    }

    public String getInfo() {
        return info;
    }
}
