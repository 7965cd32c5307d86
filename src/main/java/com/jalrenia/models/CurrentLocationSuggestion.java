package com.jalrenia.models;

import org.json.JSONObject;

/**
 * Suggestion for a search around the user's position. Stored JSON carries the
 * "current_location_suggestion" type code.
 */
public class CurrentLocationSuggestion extends Suggestion {

    private CurrentLocationSuggestion(JSONObject json) {
        super(json);
    }

    public static CurrentLocationSuggestion fromJson(JSONObject json) {
        return new CurrentLocationSuggestion(json);
    }
}
