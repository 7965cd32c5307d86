/*
 * Keeps copies of the current search's hotel and alternative-hotel lists and flattens them into
 * the ordered RegionSearchListItem rows that buildItems returns. Those rows also hold external
 * headers, a header image, a sorting bar, notification rows and a loading footer. Which rows
 * appear and where is set by shared state: externalHeaderCount, the search result's header image,
 * the sorting controller's order type, three notification flags, and a cached check of whether the
 * first hotel is the suggestion the user picked. Callers change the lists and flags, then call
 * buildItems again for a fresh list; getHeaderCount and getAdjustedPosition offset hotel indexes
 * by the leading rows.
 */
package com.jalrenia.adapter.regionsearch;

import android.content.Context;

import com.jalrenia.controller.SortingController;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchListHelper {
    private final TrivagoSearchManager searchManager;
    /**
     * Starts as a copy of the search manager's hotels, so later changes to the manager's list do
     * not reach it; replaceHotels, addHotels and the clear methods change it afterwards.
     */
    private final ArrayList<IHotel> hotels;
    /**
     * Changed only by replaceHotels; the clear methods leave it as it is.
     */
    private final ArrayList<IHotel> alternativeHotels;
    private final SortingController sortingController;
    private boolean footerVisible = false;
    /**
     * Number of EXTERNAL_HEADER rows put at the top; zero or a negative value adds none.
     */
    private int externalHeaderCount = 0;
    /**
     * Null means not computed yet; otherwise holds isFirstHotelAlternative's answer until a method
     * that changes the first hotel sets it back to null.
     */
    private Boolean alternativeCached;
    private boolean filterNotificationEnabled = false;
    private boolean ratingNotificationEnabled = false;
    private boolean alternativeHotelsNotificationEnabled = false;

    public RegionSearchListHelper(Context context) {
        searchManager = TrivagoSearchManager.getInstance(context);
        hotels = new ArrayList<>(searchManager.getHotels());
        alternativeHotels = new ArrayList<>(searchManager.getAlternativeHotels());
        sortingController = ApiDependencyConfiguration.getInstance(context).getSortingController();
    }

    /**
     * The cache is reset because the new list may start with a different hotel.
     */
    public void replaceHotels(List<IHotel> newHotels, List<IHotel> newAltHotels) {
        alternativeCached = null;
        hotels.clear();
        hotels.addAll(newHotels);
        alternativeHotels.clear();
        alternativeHotels.addAll(newAltHotels);
    }

    public void clearHotels() {
        alternativeCached = null;
        hotels.clear();
    }

    /**
     * The cache is left alone because appending keeps index 0; if the list was empty, nothing had
     * been cached, so the next check sees the new first hotel.
     */
    public void addHotels(List<IHotel> newHotels) {
        hotels.addAll(newHotels);
    }

    /**
     * Row order: external headers, header image, sorting bar, first hotel, ALTERNATIVE marker,
     * remaining hotels, then the notification rows, then the alternative-hotel section and the
     * footer. Example with 30 hotels, both filter and rating notifications on and no leading rows:
     * the filter row goes in at 20, after hotels 0 to 19; the rating row goes in at 25 + 1 = 26,
     * after hotels 20 to 24.
     */
    public List<RegionSearchListItem> buildItems() {
        ArrayList<RegionSearchListItem> items = new ArrayList<>();

        if (hasExternalHeaders()) {
            for (int i = 0; i < externalHeaderCount; i++) {
                RegionSearchListItem item = new RegionSearchListItem();
                item.type = RegionSearchListItemType.EXTERNAL_HEADER;

                items.add(item);
            }
        }

        if (hasHeaderImage()) {
            RegionSearchListItem headerImageItem = new RegionSearchListItem();
            headerImageItem.type = RegionSearchListItemType.HEADER_IMAGE_CARD;

            items.add(headerImageItem);
        }

        // Only these three order types get a sorting row; any other order type shows none.
        if (sortingController.getOrderType() == OrderType.FOCUS_ON_DISTANCE
            || sortingController.getOrderType() == OrderType.FOCUS_ON_PRICE
            || sortingController.getOrderType() == OrderType.FOCUS_ON_RATING) {
            RegionSearchListItem sortingItem = new RegionSearchListItem();
            sortingItem.type = RegionSearchListItemType.SORTING;

            items.add(sortingItem);
        }

        // The first hotel is added on its own so the ALTERNATIVE row can sit right after it; the
        // loop below starts at index 1 for that reason.
        if (hotels != null && !hotels.isEmpty()) {
            IHotel firstHotel = hotels.get(0);

            RegionSearchListItem hotelItem = new RegionSearchListItem();
            hotelItem.type = RegionSearchListItemType.HOTEL;
            hotelItem.payload = firstHotel;
            items.add(hotelItem);
        }

        if (isFirstHotelAlternative()) {
            RegionSearchListItem alternativeItem = new RegionSearchListItem();
            alternativeItem.type = RegionSearchListItemType.ALTERNATIVE;

            items.add(alternativeItem);
        }

        for (int i = 1; i < hotels.size(); i++) {
            IHotel hotel = hotels.get(i);

            RegionSearchListItem hotelItem = new RegionSearchListItem();
            hotelItem.type = RegionSearchListItemType.HOTEL;
            hotelItem.payload = hotel;
            items.add(hotelItem);
        }

        // The filter row needs at least 21 hotels. Its position goes through getAdjustedPosition,
        // so header rows and the ALTERNATIVE row shift it.
        if (filterNotificationEnabled && getHotelCount() > 20) {
            RegionSearchListItem decoratorItem = new RegionSearchListItem();
            decoratorItem.type = RegionSearchListItemType.NOTIFICATION_FILTER;
            items.add(getAdjustedPosition(20), decoratorItem);
        }

        // The rating row needs at least 25 hotels, which also meets the filter row's threshold.
        // When the filter notification is on, the extra 1 covers the filter row already inserted
        // before it. With exactly 25 hotels it lands right after the last hotel.
        if (ratingNotificationEnabled && getHotelCount() >= 25) {
            RegionSearchListItem decoratorItem = new RegionSearchListItem();
            decoratorItem.type = RegionSearchListItemType.NOTIFICATION_RATING;
            items.add(getAdjustedPosition(25) + (filterNotificationEnabled ? 1 : 0), decoratorItem);
        }

        // The section appears only when the flag is on and the list is non-empty. Alternative
        // hotels use the same HOTEL row type as regular hotels and follow their notification row.
        if (alternativeHotelsNotificationEnabled && getAlternativeHotelCount() > 0) {
            RegionSearchListItem decoratorItem = new RegionSearchListItem();
            decoratorItem.type = RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS;
            items.add(decoratorItem);

            for (int i = 0; i < alternativeHotels.size(); i++) {
                IHotel hotel = alternativeHotels.get(i);

                RegionSearchListItem hotelItem = new RegionSearchListItem();
                hotelItem.type = RegionSearchListItemType.HOTEL;
                hotelItem.payload = hotel;
                items.add(hotelItem);
            }
        }

        if (isFooterVisible()) {
            RegionSearchListItem footerItem = new RegionSearchListItem();
            footerItem.type = RegionSearchListItemType.FOOTER;

            items.add(footerItem);
        }

        return items;
    }

    /**
     * Index counts hotels, not list rows; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public IHotel getHotel(int index) {
        return hotels.get(index);
    }

    /**
     * Has the same effect as clearHotels.
     */
    public void removeAllHotels() {
        alternativeCached = null;
        hotels.clear();
    }

    public int getHotelCount() {
        return hotels.size();
    }

    public int getAlternativeHotelCount() {
        return alternativeHotels.size();
    }

    public void setExternalHeaderCount(int count) {
        this.externalHeaderCount = count;
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
    }

    public void showFooter() {
        this.footerVisible = true;
    }

    public boolean isFooterVisible() {
        return this.footerVisible;
    }

    /**
     * Counts only the rows buildItems puts before the sorting row: one for a header image plus
     * externalHeaderCount.
     */
    public int getHeaderCount() {
        int count = 0;

        if (hasHeaderImage()) {
            count++;
        }

        if (hasExternalHeaders()) {
            count += externalHeaderCount;
        }

        return count;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; the same holds for the
     * two setters below.
     */
    public void setFilterNotificationEnabled(Boolean enabled) {
        this.filterNotificationEnabled = enabled;
    }

    public void setRatingNotificationEnabled(Boolean enabled) {
        this.ratingNotificationEnabled = enabled;
    }

    public void setAlternativeHotelsNotificationEnabled(Boolean enabled) {
        this.alternativeHotelsNotificationEnabled = enabled;
    }

    /**
     * Example: with 2 external headers, no header image and the first hotel marked alternative,
     * index 20 becomes 2 + (20 + 1) = 23.
     */
    public int getAdjustedPosition(int index) {
        int adjustedIndex = index;

        if (isFirstHotelAlternative()) {
            adjustedIndex++;
        }

        return getHeaderCount() + adjustedIndex;
    }

    /**
     * Returns true when the selected suggestion's item id equals the first hotel's id. An empty
     * list or a missing search parameter or suggestion returns false without caching, so the check
     * runs again on the next call. A null item id caches false.
     */
    private boolean isFirstHotelAlternative() {
        if (alternativeCached == null) {
            if (hotels == null || hotels.isEmpty()) {
                return false;
            } else {
                IHotel firstKnownHotel = hotels.get(0);

                if (searchManager.getRegionSearchParameter() == null ||
                    searchManager.getRegionSearchParameter().getSuggestion() == null) {
                    return false;
                }

                Integer selectedHotelId = searchManager.getRegionSearchParameter().getSuggestion().getItemId();

                // From here the answer stays cached until replaceHotels, clearHotels or removeAllHotels
                // resets it.
                if (selectedHotelId == null) {
                    alternativeCached = false;
                } else {
                    alternativeCached = selectedHotelId.equals(firstKnownHotel.getHotelId());
                }
            }
        }

        return alternativeCached;
    }

    /**
     * Read from the search manager on each call, not cached, so it follows the latest search
     * result.
     */
    private boolean hasHeaderImage() {
        return searchManager.getSearchResult() != null &&
               searchManager.getSearchResult().getHeaderImage() != null;
    }

    private boolean hasExternalHeaders() {
        return externalHeaderCount > 0;
    }
}
