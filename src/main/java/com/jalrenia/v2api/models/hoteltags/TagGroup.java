package com.jalrenia.v2api.models.hoteltags;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group of hotel tags, e.g. the amenities, shown as one advanced filter.
 */
public class TagGroup implements Serializable {

    @SerializedName("groupId")
    private int groupId;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
