/*
 * Gson target for tag manager settings: events is a plain string list, while variables stays an
 * untyped JsonObject whose keys callers must look up themselves.
 */
package com.jalrenia.v2api.models.service_definition;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleTagManagerInfo {

    @SerializedName("variables")
    private JsonObject variables;

    @SerializedName("events")
    private List<String> events;

    public JsonObject getVariables() {
        return variables;
    }

    public List<String> getEvents() {
        return events;
    }
}
