package com.jalrenia.models;

import com.jalrenia.models.interfaces.IDeal;

/**
 * The {@link HotelPricesDealWrapper} class is a wrapper for
 * a HotelPricesDeal together with additional information about TrivAGO Express.
 */
public class HotelPricesDealWrapper
{
    /**
     * Indicates if the {@link #deal} is an active Express Deal.
     */
    public boolean isExpressDeal;

    /**
     * Indicates if the {@link #deal} is available for TrivAGO Express Bookings.
     */
    public boolean isExpressDealAvailable;

    /**
     * The {@link IDeal} this class is wrapping.
     */
    public IDeal deal;
}
