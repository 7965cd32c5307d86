/*
 * Top-level region search reply that Gson builds from the keys "_links", "resultInfo", "pathInfo",
 * "gtm", "_embedded" and "hotels". Each entry in the hotel list is a HotelInfo whose embedded
 * Hotel holds the full details, while the links decide whether more pages exist. Nothing here is
 * set after parsing, so an absent key leaves its field null.
 */
package com.jalrenia.v2api.models.regionsearch;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.hotels.HotelInfo;
import com.jalrenia.v2api.models.regionsearch.pathinfo.PathInfo;
import com.jalrenia.v2api.models.regionsearch.resultinfo.ResultInfo;
import com.jalrenia.v2api.models.service_definition.GoogleTagManagerInfo;

import java.util.List;

public class RegionSearchResponse {

    @SerializedName(value = "_links")
    private PagingLinks links;

    @SerializedName(value = "resultInfo")
    private ResultInfo resultInfo;

    @SerializedName(value = "pathInfo")
    private PathInfo pathInfo;

    @SerializedName(value = "gtm")
    private GoogleTagManagerInfo gtm;

    @SerializedName(value = "_embedded")
    private EmbeddedRegionSearchData embedded;

    @SerializedName(value = "hotels")
    private List<HotelInfo> hotels = null;

    public PagingLinks getLinks() {
        return links;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public PathInfo getPathInfo() {
        return pathInfo;
    }

    public List<HotelInfo> getHotels() {
        return hotels;
    }

    /**
     * True only when both the links object and its next endpoint are present, so a reply without
     * "_links" counts as the last page instead of throwing.
     */
    public boolean hasNextPage() {
        return links  != null && links.getNext() != null;
    }

    public GoogleTagManagerInfo getGtm() {
        return gtm;
    }

    public EmbeddedRegionSearchData getEmbedded() {
        return embedded;
    }
}
