package com.jalrenia.models;

/**
 * Rating level of a hotel. HotelUtils.getRatingGraphic picks a level by ordinal: 0 is no rating,
 * 1 to 5 run from the lowest to the highest liking, so the order must not change.
 */
public enum RatingGfx {
    NO_RATING,
    LOWEST,
    LOW,
    MEDIUM,
    HIGH,
    HIGHEST
}
