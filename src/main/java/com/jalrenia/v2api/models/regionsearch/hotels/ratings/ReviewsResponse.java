/*
 * Gson target for a ratings reply, holding a list of Config objects and a list of Review objects.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.ratings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsResponse {

    /**
     * Both lists stay null, not empty, when the reply lacks their key, so callers must check
     * before iterating.
     */
    @SerializedName("configs")
    private List<Config> configs = null;
    @SerializedName("reviews")
    private List<Review> reviews = null;

    public List<Config> getConfigs() {
        return configs;
    }

    public List<Review> getReviews() {
        return reviews;
    }

}
