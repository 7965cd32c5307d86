/*
 * Gson target wrapping the HotelTag list under "tags"; the getter returns null rather than an
 * empty list when the key is missing.
 */
package com.jalrenia.v2api.models.regionsearch.hoteltags;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelTags {

    @SerializedName("tags")
    private List<HotelTag> tags;

    public List<HotelTag> getTags() {
        return tags;
    }
}
