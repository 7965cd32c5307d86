/*
 * Full details of one hotel as Gson reads them: contact and address strings, rating figures, links
 * to related endpoints, an embedded rate list, labeled fields, gallery and main images, and
 * partner ratings. Callers reach it through HotelInfo and then EmbeddedHotel in a region search
 * reply. The class exposes only getters, so its values come solely from parsing.
 */
package com.jalrenia.v2api.models.regionsearch.hotels;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.Images;
import com.jalrenia.v2api.models.itemsearch.HotelField;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.EmbeddedHotelRates;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.PartnerRating;

import java.util.List;

public class Hotel {


    @SerializedName(value = "_links")
    private HotelLinks links;

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "address")
    private String address;

    @SerializedName(value = "zip")
    private String zip;

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "phone")
    private String phone;

    /**
     * category, superior, overallLiking and numberOfReviews are primitives, so a missing key reads
     * as 0 or false and cannot be told apart from a real zero.
     */
    @SerializedName(value = "category")
    private int category;

    @SerializedName(value = "superior")
    private boolean superior;

    @SerializedName(value = "homepage")
    private String homepage;

    @SerializedName(value = "overallLiking")
    private int overallLiking;

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "numberOfReviews")
    private int numberOfReviews;

    @SerializedName(value = "location")
    private HotelLocation location;

    /**
     * Boxed, unlike overallLiking, so it is null when the JSON omits it; unboxing it into an int
     * without a check would throw NullPointerException.
     */
    @SerializedName(value = "overallLikingIndex")
    private Integer overallLikingIndex;

    /**
     * The key "hsm:hotel-rates" names a rate list inside this "_embedded" object but a link
     * endpoint in HotelLinks.
     */
    @SerializedName(value = "_embedded")
    private EmbeddedHotelRates embedded;

    @SerializedName(value = "fields")
    private List<HotelField> fields;

    @SerializedName(value = "gallery")
    private List<Images> gallery;

    @SerializedName(value = "partnerRatings")
    private List<PartnerRating> partnerRatings;


    /**
     * A single Images object, unlike the gallery list; it stays null when absent.
     */
    @SerializedName(value = "mainImages")
    private Images mainImages = null;

    public HotelLinks getLinks() {
        return links;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public int getCategory() {
        return category;
    }

    public boolean isSuperior() {
        return superior;
    }

    public String getHomepage() {
        return homepage;
    }

    public int getOverallLiking() {
        return overallLiking;
    }

    public String getDescription() {
        return description;
    }

    public Images getMainImages() {
        return mainImages;
    }

    public Integer getOverallLikingIndex() {
        return overallLikingIndex;
    }

    public EmbeddedHotelRates getEmbedded() {
        return embedded;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public HotelLocation getLocation() {
        return location;
    }

    public List<HotelField> getFields() {
        return fields;
    }

    public List<Images> getGallery() {
        return gallery;
    }

    public List<PartnerRating> getPartnerRatings() {
        return partnerRatings;
    }
}
