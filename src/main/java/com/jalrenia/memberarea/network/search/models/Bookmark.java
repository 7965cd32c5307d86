package com.jalrenia.memberarea.network.search.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Pairs a Hotel with a Date; Gson reads the hotel from the JSON key "item".
 */
@Parcel
public class Bookmark {
    @SerializedName("timestamp")
    public Date timestamp;
    @SerializedName("item")
    public Hotel hotel;
}
