package com.jalrenia.models.interfaces;

import java.io.Serializable;

/**
 * Review count and overall liking are primitive ints, so they are never null.
 */
public interface IRating extends Serializable {

    String getPartnerName();

    int getReviewCount();

    int getOverallLiking();

}
