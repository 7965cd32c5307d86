/*
 * Gson target for the "_links" block of the service definition, mapping each namespaced link key
 * to an Endpoint object.
 */
package com.jalrenia.v2api.models.service_definition;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.Endpoint;

public class ServiceDefinitionEndpointContainer {

    @SerializedName("hsm:locations")
    private Endpoint locations;

    @SerializedName("hsm:top-cities")
    private Endpoint topCities;

    @SerializedName("hsm:tracking")
    private Endpoint tracking;

    @SerializedName("hsm:hotels")
    private Endpoint hotels;

    @SerializedName("hsm:hotel-tags")
    private Endpoint hotelTags;

    @SerializedName("hsm:currencies")
    private Endpoint currencies;

    @SerializedName("hsm:concepts")
    private Endpoint concepts;

    @SerializedName("hsm:top-concepts")
    private Endpoint topConcepts;

    public Endpoint getLocations() {
        return locations;
    }

    public Endpoint getTopCities() {
        return topCities;
    }

    public Endpoint getTracking() {
        return tracking;
    }

    public Endpoint getHotels() {
        return hotels;
    }

    public Endpoint getHotelTags() {
        return hotelTags;
    }

    public Endpoint getCurrencies() {
        return currencies;
    }

    public Endpoint getConcepts() {
        return concepts;
    }

    public Endpoint getTopConcepts() {
        return topConcepts;
    }
}
