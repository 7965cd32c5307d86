/*
 * Wraps, for Gson under the name "hydra", the Hydra built from a reviews response; a null response
 * leaves getHydra returning null.
 */
package com.jalrenia.models;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.ReviewsResponse;

public class Ratings
{
    @SerializedName("hydra")
    private Hydra hydra;

    public static Ratings fromReviewsResponse(ReviewsResponse reviewsResponse)
    {
        Ratings ratings = new Ratings();
        if (reviewsResponse != null)
        {
            ratings.hydra = Hydra.fromResponse(reviewsResponse);
        }

        return ratings;
    }

    public Hydra getHydra()
    {
        return hydra;
    }
}
