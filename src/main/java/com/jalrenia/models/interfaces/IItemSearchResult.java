/*
 * Result of a single-item search, giving hotel details plus the inherited request state.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.models.HotelDetails;

public interface IItemSearchResult extends IRequestRepeaterResponse {

    HotelDetails getHotelDetails();
}
