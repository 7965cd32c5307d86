/*
 * Gson target for the metadata that accompanies a region search's result list, nesting a
 * PriceRange and a list of Notification objects beside plain string and count fields.
 */
package com.jalrenia.v2api.models.regionsearch.resultinfo;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.regionsearch.resultinfo.notifications.Notification;

import java.util.List;

public class ResultInfo {

    @SerializedName("headerImage")
    private String headerImage;

    /**
     * Boxed, so null when the reply omits it.
     */
    @SerializedName("resultCount")
    private Integer resultCount;

    @SerializedName("notifications")
    private List<Notification> notifications;

    /**
     * The JSON key is "mPriceRange", not "priceRange"; changing this annotation to match the field
     * or getter name would stop the value from being read.
     */
    @SerializedName("mPriceRange")
    private PriceRange priceRange;

    @SerializedName("orderBy")
    private String orderBy;

    @SerializedName("orderBoosting")
    private List<String> orderBoosting;

    public String getHeaderImage() {
        return headerImage;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public List<String> getOrderBoosting() {
        return orderBoosting;
    }

}
