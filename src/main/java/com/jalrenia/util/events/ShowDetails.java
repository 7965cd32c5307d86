/*
 * Event object carrying a view, a hotel and its list position.
 */
package com.jalrenia.util.events;

import android.view.View;

import com.jalrenia.models.interfaces.IHotel;

public class ShowDetails {
    /**
     * Unlike view, hotel and position are not final and can be changed after the event is built.
     */
    public IHotel hotel;
    public final View view;
    public int position;
    public ShowDetails(View view, IHotel hotel, int position) {
        this.view = view;
        this.hotel = hotel;
        this.position = position;
    }
}
