package com.jalrenia.memberarea.network.search.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Maps JSON "id" to a nullable id and "exception_code" to exceptionCode, both null when absent.
 */
@Parcel
public class RegistrationResult {
    @SerializedName("id")
    public Integer id;
    @SerializedName("exception_code")
    public String exceptionCode;
}
