package com.jalrenia.models.interfaces;

import com.jalrenia.models.RatingGfx;
import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.regionsearch.hotels.HotelLinks;

import java.io.Serializable;

/**
 * Serializable hotel model. Most getters return boxed types, so callers must allow for null before
 * unboxing. setHotelId takes a String while getHotelId returns Integer, so implementations must
 * convert between the two.
 */
public interface IHotel extends Serializable {

    String getAddress();

    String getCity();

    String getCountry();

    String getDescription();

    Integer getHotelId();

    void setHotelId(String hotelId);

    String getHotelName();

    void setHotelName(String hotelName);

    String getThumbnailUrl();

    String getImageUrl();

    String getPriceText();

    Integer getPriceValue();

    Boolean isFavorite();

    String getCurrencyCode();

    RatingGfx getRatingGfx();

    String getRatingText();

    String getLink();

    String getCategory();

    String getDealText();

    Integer getDistance();

    String getSubtitle();

    String getSlug();

    String getRegionName();

    ICoordinates getCoordinates();

    String getStreet();

    String getPostalCode();

    Integer getReviewCount();

    boolean isSponsored();

    String getUrl();

    HotelLinks getLinks();

    Endpoint getEndpoint();

    String getTrackingId();
}
