package com.jalrenia.models;

/**
 * Text and color shown for a rating level in the result list.
 */
public class RatingUiInfo {

    private final String mDescription;
    private final int mColor;

    /**
     * @param description text of the rating level, empty when there is none
     * @param color resolved color value (not a resource id)
     */
    public RatingUiInfo(String description, int color) {
        mDescription = description;
        mColor = color;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getColor() {
        return mColor;
    }
}
