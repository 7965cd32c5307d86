package com.jalrenia.memberarea.network.search.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Gson sets result from the JSON key "result", and it stays false when absent.
 */
@Parcel
public class SimpleRequestResult {
    @SerializedName("result")
    public boolean result;
}
