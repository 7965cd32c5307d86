/*
 * Top-level POI reply wrapping an EmbeddedPois, built either by Gson parsing or by hand through
 * createEmpty.
 */
package com.jalrenia.v2api.models.pois;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class POIResponse {

    @SerializedName(value = "_embedded")
    private EmbeddedPois embedded;

    /**
     * The embedded list is empty but not null, so getEmbedded().getPois() can be iterated with
     * zero results instead of failing on null.
     */
    public static POIResponse createEmpty() {

        POIResponse response = new POIResponse();
        response.setEmbedded(new EmbeddedPois(new ArrayList<>()));

        return response;
    }

    public EmbeddedPois getEmbedded() {
        return embedded;
    }

    public void setEmbedded(EmbeddedPois embedded) {
        this.embedded = embedded;
    }
}
