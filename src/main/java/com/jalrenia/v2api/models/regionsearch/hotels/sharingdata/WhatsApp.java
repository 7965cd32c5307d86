/*
 * Gson target holding share text under the "text" key, null when the key is absent.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.sharingdata;

import com.google.gson.annotations.SerializedName;

public class WhatsApp {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
