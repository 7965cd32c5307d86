package com.jalrenia.memberarea.network.search.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Holds a nullable pathId that Gson reads from the JSON key "id".
 */
@Parcel
public class Location {
    @SerializedName("id")
    public Integer pathId;

}
