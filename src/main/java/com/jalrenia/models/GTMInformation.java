package com.jalrenia.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Tag-manager data sent with a region search result ("gtm": its "events" and "variables"), kept
 * as JSON text so the result stays serializable.
 */
public class GTMInformation implements Serializable {

    private final JsonHelper source;

    public GTMInformation(JSONObject json) {
        source = new JsonHelper(json);
    }
}
