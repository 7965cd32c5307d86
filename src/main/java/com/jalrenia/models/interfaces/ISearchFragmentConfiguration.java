/*
 * Serializable settings for a search screen: destination, guest counts, distance unit, filter and
 * order options, points of interest, price bounds and feature flags. Most values are boxed and may
 * be null; the address-search and sort-by-distance flags are primitive booleans.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.models.DistanceUnit;
import com.jalrenia.models.OrderType;

import java.io.Serializable;
import java.util.ArrayList;

public interface ISearchFragmentConfiguration extends Serializable {

    ArrayList<IPointOfInterest> getPointsOfInterest();

    Integer getAdults();

    Integer getChildren();

    String getDestination();

    DistanceUnit getDistanceUnit();

    IFilterOptions getFilterOptions();

    OrderType getOrderType();

    Boolean isFlexibleDates();

    String getSearchType();

    Boolean isSearchEnabled();

    String getCity();

    boolean isAddressSearchEnabled();

    /**
     * Bounds of the prices found, in the currency getCurrencyId names; 0 when unknown.
     */
    Integer getMinPrice();

    /**
     * Same currency and unknown value of 0 as getMinPrice.
     */
    Integer getMaxPrice();

    String getCurrencyId();

    boolean isSortByDistanceDisabled();
}
