package com.jalrenia.v2api.models.regionsearch.hoteltags;

import com.google.gson.annotations.SerializedName;

/**
 * A hotel tag found among the hotels of a region search, with the number of hotels having it and
 * the tag group it belongs to.
 */
public class HotelTag {

    @SerializedName("id")
    private String id;

    @SerializedName("count")
    private int count;

    @SerializedName("groupId")
    private int groupId;

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getGroupId() {
        return groupId;
    }
}
