/*
 * Persists the signed-in user and the last search in a private SharedPreferences file. The user is
 * stored as Gson JSON under one key. The last search is stored as the suggestion's own JSON, a
 * deeplink URL and the search's arrival time. Writes use apply, so they reach disk asynchronously
 * but later reads through the same preferences see them at once. loadLastSearch picks the
 * suggestion class from markers in the stored text.
 */
package com.jalrenia.memberarea.network.accounts.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.models.BookmarkSuggestion;
import com.jalrenia.models.CurrentLocationSuggestion;
import com.jalrenia.models.POISearchSuggestion;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.DeeplinkUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import org.json.JSONObject;

public class TrivagoUserPreferences {

    private final SharedPreferences preferences;

    public TrivagoUserPreferences(Context context) {
        this.preferences = context.getSharedPreferences("TrivagoUserPreferences", Context.MODE_PRIVATE);
    }

    public void saveUser(TrivagoUser user) {
        final Gson gson = new Gson();
        preferences.edit().putString("TrivagoUser", gson.toJson(user)).apply();
    }

    /**
     * Returns null when no user is stored. After clearUser removes the key, it returns null again.
     */
    public TrivagoUser loadUser() {
        TrivagoUser user = null;
        if(preferences.contains("TrivagoUser")) {
            final String content = preferences.getString("TrivagoUser", null);
            final Gson gson = new Gson();
            user = gson.fromJson(content, TrivagoUser.class);
        }
        return user;
    }

    public void clearUser() {
        preferences.edit().remove("TrivagoUser").apply();
    }

    public void saveLastSearch(ISuggestion suggestion) {
        // Nothing is stored when the suggestion returns a null JSON form.
        if(suggestion.toJsonString() != null) {
            preferences.edit().putString("LastPerformedSearch", suggestion.toJsonString()).apply();
        }
    }

    /**
     * Reads the arrival date from the shared search manager's region search parameter when called,
     * so a search with an arrival date must already be set. The deeplink and the time are written
     * in a single edit.
     */
    public void saveLastSearchDeeplink(Context context) {
        preferences.edit()
                .putString("LastPerformedSearchDeeplink", DeeplinkUtils.buildDeeplinkUrl(context))
                .putLong("LAST_PERFORMED_SEARCH_ARRIVAL_TIME_MILLIS", ApiDependencyConfiguration.getInstance(context).getSearchManager().getRegionSearchParameter().getArrivalDate().getTimeInMillis())
                .apply();
    }

    /**
     * An absent value gives null. Any exception while parsing, including malformed JSON, is
     * swallowed and also gives null.
     */
    public ISuggestion loadLastSearch() {
        ISuggestion suggestion = null;
        final String content = preferences.getString("LastPerformedSearch", null);

        try {
            if (content != null) {
                final JSONObject jsonObject = new JSONObject(content);

                // The stored JSON carries a type marker that selects the suggestion class
                if (content.contains("current_location_suggestion")) {
                    // The markers are checked in this order against the raw text. Text containing
                    // current_location_suggestion and another marker therefore picks the first.
                    // Text with no marker falls back to the plain suggestion type.
                    suggestion = CurrentLocationSuggestion.fromJson(jsonObject);
                } else if (content.contains("concept_suggestion")) {
                    suggestion = ConceptSuggestion.fromJson(jsonObject);
                } else if(content.contains("bookmark_suggestion")) {
                    suggestion = BookmarkSuggestion.fromJson(jsonObject);
                } else if(content.contains("poi_suggestion")) {
                    suggestion = POISearchSuggestion.fromJson(jsonObject);
                } else {
                    suggestion = Suggestion.fromJson(jsonObject);
                }
            }
        } catch (Exception ignored) {

        }

        return suggestion;
    }

    public String getLastSearchDeeplink() {
        return preferences.getString("LastPerformedSearchDeeplink", null);
    }

    /**
     * Returns 0 when no arrival time has been saved.
     */
    public long getLastSearchArrivalTimeMillis() {
        return preferences.getLong("LAST_PERFORMED_SEARCH_ARRIVAL_TIME_MILLIS", 0);
    }

}
