/*
 * Result page of a region search: hotels in three lists (all, filtered, sponsored), paging data
 * such as page index, total count and whether more results exist, price bounds, filters, concepts,
 * tracking data and the search configuration. It adds a request state through
 * IRequestRepeaterResponse and is serializable. The single setter replaces the points of interest
 * on an existing result.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.DistanceUnit;
import com.jalrenia.models.GTMInformation;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.RemoteNotificationElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface IRegionSearchResult extends IRequestRepeaterResponse, Serializable {

    void setPointsOfInterest(ArrayList<IPointOfInterest> poi);

    List<IHotel> getHotels();

    List<IHotel> getFilteredHotels();

    List<IHotel> getSponsoredHotels();

    List<RemoteNotificationElement> getRemoteNotifications();

    ISearchFragmentConfiguration getSearchConfiguration();

    Boolean isMapVisible();

    DistanceUnit getDistanceUnit();

    Boolean hasMoreResults();

    Boolean isComplete();

    String getSearchId();

    List<AdvancedFilter> getAdvancedFilters();

    Integer getTotalCount();

    OrderType getOrderType();

    GTMInformation getGtmInformation();

    Integer getPageIndex();

    String getRegionId();

    /**
     * Boxed Double here, while ISearchFragmentConfiguration reports its price bounds as Integer.
     */
    Double getMinPrice();

    Double getMaxPrice();

    List<ConceptEntity> getConcepts();

    /**
     * URL of the image shown above the list, or null.
     */
    String getHeaderImage();
}
