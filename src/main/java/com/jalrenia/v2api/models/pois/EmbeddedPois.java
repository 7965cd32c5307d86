/*
 * Holds the POI list under "hsm:pois"; the constructor lets code such as POIResponse.createEmpty
 * supply a list directly.
 */
package com.jalrenia.v2api.models.pois;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbeddedPois {

    @SerializedName(value="hsm:pois")
    private List<POI> pois = null;

    public EmbeddedPois(List<POI> pois) {
        this.pois = pois;
    }

    public List<POI> getPois() {
        return pois;
    }
}
