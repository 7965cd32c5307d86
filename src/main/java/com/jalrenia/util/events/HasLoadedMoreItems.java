/*
 * Event object carrying the list of hotels passed in when it was created.
 */
package com.jalrenia.util.events;

import com.jalrenia.models.interfaces.IHotel;

import java.util.List;

public class HasLoadedMoreItems {
    public final List<IHotel> hotels;

    public HasLoadedMoreItems(List<IHotel> hotels) {
        this.hotels = hotels;
    }
}
