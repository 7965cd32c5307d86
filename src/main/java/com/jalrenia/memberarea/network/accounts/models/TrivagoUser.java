/*
 * Holds a user's first name, user name and image URI, exposed only through getters. Gson fills
 * them from the JSON keys firstName, userName and userImage, and Parceler makes the class
 * parcelable.
 */
package com.jalrenia.memberarea.network.accounts.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrivagoUser {

    @SerializedName("firstName")
    protected String mFirstName;

    @SerializedName("userName")
    protected String mUserName;

    @SerializedName("userImage")
    protected String mUserImageUri;

    public String getFirstName() {
        return mFirstName;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Returns the raw stored string, not a parsed URI.
     */
    public String getUserImageUriString() {
        return mUserImageUri;
    }
}
