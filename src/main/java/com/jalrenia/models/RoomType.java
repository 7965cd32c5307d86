package com.jalrenia.models;

/**
 * Room type of a search. name() is the value sent as roomType, getTrackingId the one sent as
 * room_type in tracking.
 */
public enum RoomType {
    SINGLE("1"),
    DOUBLE("7"),
    MULTI("9");

    private final String mTrackingId;

    RoomType(String trackingId) {
        mTrackingId = trackingId;
    }

    public String getTrackingId() {
        return mTrackingId;
    }
}
