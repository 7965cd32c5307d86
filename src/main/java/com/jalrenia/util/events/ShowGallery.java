/*
 * Event object carrying a hotel and two views passed in at construction.
 */
package com.jalrenia.util.events;

import android.view.View;

import com.jalrenia.models.interfaces.IHotel;

public class ShowGallery {
    public final IHotel hotel;
    /**
     * Both views are stored as given and may be null.
     */
    public final View primaryView;
    public final View secondaryView;

    public ShowGallery(IHotel hotel, View primaryView, View secondaryView) {
        this.hotel = hotel;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
