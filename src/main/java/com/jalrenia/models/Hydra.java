/*
 * Collects the partner configs and reviews of a reviews response in a Serializable form that Gson
 * can also fill from the configs and reviews keys.
 */
package com.jalrenia.models;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.Config;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.Review;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.ReviewsResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class Hydra implements Serializable {
    @SerializedName("configs")
    protected ArrayList<HydraConfig> configs;
    @SerializedName("reviews")
    protected ArrayList<HydraReview> reviews;

    /**
     * Converts each config and review in response order; both getConfigs and getReviews must
     * return non-null lists for the loops to run.
     */
    public static Hydra fromResponse(ReviewsResponse response) {
        Hydra result = new Hydra();
        result.configs = new ArrayList<>();
        for (Config config : response.getConfigs()) {
            result.configs.add(HydraConfig.fromConfig(config));
        }
        result.reviews = new ArrayList<>();
        for (Review review : response.getReviews()) {
            result.reviews.add(HydraReview.fromReview(review));
        }
        return result;
    }

    public ArrayList<HydraReview> getReviews() {
        return reviews;
    }

    public ArrayList<HydraConfig> getConfigs() {
        return configs;
    }
}
