package com.jalrenia.models;

import com.jalrenia.models.interfaces.IRating;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.PartnerRating;

import org.json.JSONObject;

/**
 * One partner's rating: partner id, partner name, liking and review count.
 */
public class Rating implements IRating
{
    private Integer partnerId;
    private String partnerName;
    private Integer overallLiking;
    private Integer reviewCount;

    public Rating(JSONObject jsonObject)
    {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        partnerName = jsonHelper.getString("partnerName");
        overallLiking = jsonHelper.getInt("overallLiking");
        reviewCount = jsonHelper.getInt("reviewCount");
        partnerId = jsonHelper.getInt("partnerId");
    }

    /**
     * Fills the fields straight from the API object through the private no-argument constructor,
     * with no JSON involved.
     */
    public static Rating fromPartnerRating(PartnerRating rating)
    {
        Rating r = new Rating();
        r.partnerName = rating.getPartnerName();
        r.overallLiking = rating.getOverallLiking();
        r.reviewCount = rating.getReviewCount();
        r.partnerId = rating.getPartnerId();
        return r;
    }

    private Rating()
    {
    }

    public Integer getPartnerId()
    {
        return partnerId;
    }

    @Override
    public String getPartnerName()
    {
        return partnerName;
    }

    /**
     * The int return unboxes the Integer field, so a rating built without this value throws
     * NullPointerException here. The same holds for getOverallLiking.
     */
    @Override
    public int getReviewCount()
    {
        return reviewCount;
    }

    @Override
    public int getOverallLiking()
    {
        return overallLiking;
    }

    /**
     * Needs a non-null, equal partner id and partner name on both sides. Two ratings with null ids are
     * never equal, even when all other values match.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;

        if(!(o instanceof Rating))
            return false;

        Rating r = (Rating) o;

        if (getPartnerId() != null && r.getPartnerId() != null && getPartnerId().equals(r.getPartnerId()) )
            if (getPartnerName() != null && r.getPartnerName() != null && getPartnerName().equals(r.getPartnerName()))
                if (getReviewCount() == r.getReviewCount())
                    if (getOverallLiking() == r.getOverallLiking())
                        return true;

        return false;
    }
}
