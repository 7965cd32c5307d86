/*
 * Event object carrying a hotel name string set once at construction.
 */
package com.jalrenia.util.events;

public class HotelNameRegionSearch {

    public final String hotelName;

    public HotelNameRegionSearch(String hotelName) {
        this.hotelName = hotelName;
    }

}
