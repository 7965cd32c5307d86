/*
 * Gson target for the subject and body text of a share sent by email; an absent key leaves its
 * getter returning null.
 */
package com.jalrenia.v2api.models.regionsearch.hotels.sharingdata;

import com.google.gson.annotations.SerializedName;

public class Email {

    @SerializedName("subject")
    private String subject;
    @SerializedName("text")
    private String text;

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }
}
