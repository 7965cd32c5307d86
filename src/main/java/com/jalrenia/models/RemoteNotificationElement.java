package com.jalrenia.models;

import com.jalrenia.v2api.models.regionsearch.resultinfo.notifications.Notification;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A notification the server asks to show inside the result list: its code, the list position and
 * the message.
 */
public class RemoteNotificationElement implements Serializable {

    private final int code;
    private final int position;
    private final String message;

    public RemoteNotificationElement(int code, int position, String message) {
        this.code = code;
        this.position = position;
        this.message = message;
    }

    /**
     * Missing code or position read as 0, a missing message as null.
     */
    public RemoteNotificationElement(JSONObject json) {
        this(json.optInt("code"), json.optInt("position"), json.optString("message", null));
    }

    public RemoteNotificationElement(Notification notification) {
        this(notification.getCode(), notification.getPosition(), notification.getMessage());
    }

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
