/*
 * Gson model of a concept's search parameters, filled by reflection and read only through its
 * getters, with no setters or checks. It is Serializable, so an instance can be put as a whole
 * into a Bundle or Intent extra.
 */
package com.jalrenia.v2api.models.concepts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The search a concept stands for, in the search parameter vocabulary. Lists of values come as
 * comma-separated strings (e.g. categoryRange "4,5"); rooms as "2a,4,7" entries. Absent keys are
 * null.
 */
public class App implements Serializable {

    /**
     * Ids and prices are boxed Integers, so a missing key stays null instead of 0, and unboxing
     * such a null throws; callers must check for null first.
     */
    @SerializedName("pathId")
    private Integer pathId;

    @SerializedName("itemId")
    private Integer itemId;

    @SerializedName("categoryRange")
    private String categoryRange;

    @SerializedName("overallLiking")
    private String overallLiking;

    /**
     * The dates are kept as the raw strings sent; no date format is parsed or checked here.
     */
    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    /**
     * The filters stay single comma-separated strings; splitting them into values is left to
     * callers.
     */
    @SerializedName("filterOr")
    private String filterOr;

    @SerializedName("filterAnd")
    private String filterAnd;

    @SerializedName("orderBy")
    private String orderBy;

    @SerializedName("orderBoosting")
    private String orderBoosting;

    @SerializedName("maxPrice")
    private Integer maxPrice;

    @SerializedName("priceLimit")
    private Integer priceLimit;

    @SerializedName("roomType")
    private String roomType;

    /**
     * Unlike the other fields this is a JSON array, one string per room; an absent key gives null,
     * not an empty list.
     */
    @SerializedName("rooms")
    private List<String> rooms;

    @SerializedName("filterRateAttributes")
    private String filterRateAttributes;

    public Integer getPathId() {
        return pathId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getCategoryRange() {
        return categoryRange;
    }

    public String getOverallLiking() {
        return overallLiking;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getFilterOr() {
        return filterOr;
    }

    public String getFilterAnd() {
        return filterAnd;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderBoosting() {
        return orderBoosting;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public Integer getPriceLimit() {
        return priceLimit;
    }

    public String getRoomType() {
        return roomType;
    }

    public List<String> getRooms() {
        return rooms;
    }

    public String getFilterRateAttributes() {
        return filterRateAttributes;
    }
}
