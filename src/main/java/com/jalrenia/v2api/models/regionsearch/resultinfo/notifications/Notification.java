/*
 * Gson target for one notification in a result reply, carrying a numeric code, a position and the
 * message text; missing numbers read as 0 and a missing message as null.
 */
package com.jalrenia.v2api.models.regionsearch.resultinfo.notifications;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("code")
    private int code;
    @SerializedName("position")
    private int position;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }
}
