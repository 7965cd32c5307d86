/*
 * Parses an item search response into its request state and the hotel details it contains.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.IItemSearchResult;

import org.json.JSONObject;

public class ItemSearchResult implements IItemSearchResult {

    private final HotelDetails hotelDetails;
    private final RequestState state;

    public ItemSearchResult(JSONObject json, boolean includeDeals) {
        JsonHelper v2 = new JsonHelper(json);
        this.state = RequestState.parse(v2.getString("state", true));
        this.hotelDetails = new HotelDetails(v2.getJSONObject("hotelData"), includeDeals);
        // Runs after HotelDetails is built, so the partner names reach the deals already loaded
        // from the offers.
        this.hotelDetails.loadPartnerNames(v2.getJSONArray("partners"));
    }

    @Override
    public RequestState getRequestState() {
        return state;
    }

    @Override
    public HotelDetails getHotelDetails() {
        return hotelDetails;
    }
}
