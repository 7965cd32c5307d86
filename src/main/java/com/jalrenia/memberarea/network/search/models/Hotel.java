package com.jalrenia.memberarea.network.search.models;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.models.HotelListItemImage;
import com.jalrenia.models.interfaces.IHotel;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Gson fills these fields from JSON keys, taking imageList from "mainImageUrls". The numbers are
 * nullable Integers, so an absent key leaves null.
 */
@Parcel
public class Hotel {

    @SerializedName("city")
    public String city;

    @SerializedName("overallLikingIndex")
    public Integer overallLikingIndex;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("overallLiking")
    public Integer overallLiking;

    @SerializedName("location")
    public Location location;

    @SerializedName("id")
    public Integer id;

    @SerializedName("category")
    public Integer category;

    @SerializedName("mainImageUrls")
    public ArrayList<HotelListItemImage> imageList;

    /**
     * Copies id, name, category, city and the XL image URL from an IHotel, and builds a Location
     * holding only pathId. overallLiking, overallLikingIndex and imageList stay null.
     */
    public static Hotel fromIHotel(IHotel IHotel, Integer pathId) {
        final Hotel output = new Hotel();
        output.id = IHotel.getHotelId();
        output.name = IHotel.getName();
        output.category = IHotel.getCategory();
        output.city = IHotel.getCity();
        output.imageUrl = IHotel.getImageXlUrl();
        output.location = new Location();
        output.location.pathId = pathId;
        return output;
    }

}
