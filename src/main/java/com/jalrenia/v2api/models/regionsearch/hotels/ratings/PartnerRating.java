/*
 * Gson model of one partner's score for a hotel. Every field is boxed, so a missing key reads as
 * null and must be checked before unboxing.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.ratings;

import com.google.gson.annotations.SerializedName;

/**
 * A rating partner's score of a hotel. Same keys as the v1 Rating.
 */
public class PartnerRating {

    @SerializedName("partnerId")
    private Integer partnerId;

    @SerializedName("partnerName")
    private String partnerName;

    /**
     * The score is kept as the integer sent; no scale or range is checked here.
     */
    @SerializedName("overallLiking")
    private Integer overallLiking;

    @SerializedName("reviewCount")
    private Integer reviewCount;

    public Integer getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public Integer getOverallLiking() {
        return overallLiking;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }
}
