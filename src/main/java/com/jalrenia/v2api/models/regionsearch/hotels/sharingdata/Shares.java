/*
 * Groups the per-channel share texts under one object read by Gson; each channel is its own small
 * class, and a channel missing from the JSON comes back null from its getter.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.sharingdata;

import com.google.gson.annotations.SerializedName;

public class Shares {

    @SerializedName("googlePlus")
    private GooglePlus googlePlus;

    @SerializedName("whatsApp")
    private WhatsApp whatsApp;

    @SerializedName("email")
    private Email email;

    public GooglePlus getGooglePlus() {
        return googlePlus;
    }

    public WhatsApp getWhatsApp() {
        return whatsApp;
    }

    public Email getEmail() {
        return email;
    }
}
