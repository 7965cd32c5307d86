/*
 * Carries the "_embedded" part of a region search reply: a single HotelTags object under
 * "hsm:hotel-tags" and a Concept list under "hsm:concepts". Either is null when its key is
 * missing.
 */
package com.jalrenia.v2api.models.regionsearch;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.concepts.Concept;
import com.jalrenia.v2api.models.regionsearch.hoteltags.HotelTags;

import java.util.List;

public class EmbeddedRegionSearchData {

    @SerializedName(value = "hsm:hotel-tags")
    private HotelTags hotelTags;

    @SerializedName(value = "hsm:concepts")
    private List<Concept> concepts;

    public HotelTags getHotelTags() {
        return hotelTags;
    }

    public List<Concept> getConcepts() {
        return concepts;
    }
}
