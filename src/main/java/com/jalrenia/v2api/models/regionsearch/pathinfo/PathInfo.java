/*
 * Gson target describing how a region search was resolved, with flags for the kind of search and
 * for display options, plus the Path it points to.
 */
package com.jalrenia.v2api.models.regionsearch.pathinfo;

import com.google.gson.annotations.SerializedName;

public class PathInfo {

    /**
     * All five flags are boxed Booleans, so a flag absent from the JSON reads back as null, not
     * false; code such as if (info.getIsCity()) then throws NullPointerException on unboxing.
     */
    @SerializedName("disableDistanceOptions")
    private Boolean disableDistanceOptions;

    @SerializedName("showAddressSearch")
    private Boolean showAddressSearch;

    @SerializedName("isRegionSearch")
    private Boolean isRegionSearch;

    @SerializedName("isPerimeterSearch")
    private Boolean isPerimeterSearch;

    @SerializedName("isCity")
    private Boolean isCity;

    @SerializedName("path")
    private Path path;

    public Boolean getDisableDistanceOptions ()
    {
        return disableDistanceOptions;
    }

    public Boolean getShowAddressSearch()
    {
        return showAddressSearch;
    }

    public Boolean getIsRegionSearch()
    {
        return isRegionSearch;
    }

    public Boolean getIsPerimeterSearch()
    {
        return isPerimeterSearch;
    }

    public Boolean getIsCity()
    {
        return isCity;
    }

    public Path getPath ()
    {
        return path;
    }
}
