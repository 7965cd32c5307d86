/*
 * Read-mostly view of one hotel in search results: identity, images in three sizes, category,
 * rating and review data, distances to the region and the nearest point of interest, two offers,
 * partner count, links and endpoint. Only two setters exist, for the second rate and the booking
 * link, so those are the only values a holder can change through this type.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.models.RatingGfx;
import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.regionsearch.hotels.HotelLinks;

import java.io.Serializable;

/**
 * Serializable hotel model. Most getters return boxed types, so callers must allow for null before
 * unboxing.
 */
public interface IHotel extends Serializable {

    String getClosestPoiDistance();

    String getClosestPoiName();

    String getSecondOffer();

    String getFirstOffer();

    Integer getHotelId();

    void setSecondRate(String hotelId);

    String getImageXlUrl();

    void setBookingLink(String hotelName);

    String getImageLargeUrl();

    String getImageMediumUrl();

    String getName();

    Integer getCategory();

    Boolean isSuperior();

    String getRating();

    RatingGfx getRatingGfx();

    String getDistance();

    String getRegionName();

    String getLink();

    String getExpressBookingLink();

    Integer getOfferPartnersCount();

    String getSecondRate();

    String getBookingLink();

    String getRateId();

    ICoordinates getCoordinates();

    String getCity();

    String getCurrency();

    Integer getReviewCount();

    /**
     * Primitive boolean, unlike isSuperior, so this flag never needs a null check.
     */
    boolean isSponsored();

    String getUrl();

    HotelLinks getLinks();

    Endpoint getEndpoint();

    String getHotelCode();
}
