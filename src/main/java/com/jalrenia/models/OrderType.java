package com.jalrenia.models;

/**
 * Sort order of a region search. The FOCUS_ON_ values are the same orders requested from the
 * sorting notification in the result list; getName gives the value sent as orderBy[type].
 */
public enum OrderType {
    RELEVANCE("relevance"),
    PRICE("price"),
    RATING("rating"),
    DISTANCE("distance"),
    FOCUS_ON_PRICE("price"),
    FOCUS_ON_RATING("rating"),
    FOCUS_ON_DISTANCE("distance");

    private final String mName;

    OrderType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
