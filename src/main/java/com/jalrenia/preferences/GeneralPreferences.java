package com.jalrenia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrenia.models.Suggestion;
import com.jalrenia.models.interfaces.ISuggestion;

import org.json.JSONObject;

/**
 * Simple class for all preferences that are not really related in detail to our app but needed for some extra funcitonality in our app
 */
public class GeneralPreferences {

    /**
     * Name of this preference file
     */
    private static final String GENERAL_APP_PREFERENCES_NAME = "GeneralAppPreferences";

    /**
     * Key for the preference, stores if this is the first time the app is launched after a clean, new install
     */
    public static final String IS_FIRST_APP_LAUNCH_PREFERENCES_KEY = "isFirstAppLaunch";

    /**
     * Holds the string produced by ISuggestion.serialize(), parsed back as a JSONObject on read.
     */
    public static final String LAST_KNOWN_SUGGESTION_KEY = "lastKnownSuggestion";

    // app preferences object
    private SharedPreferences preferences;

    /**
     * Create new GeneralPreferences object
     * @param context      A valid app context
     */
    public GeneralPreferences(Context context) {
        // MODE_PRIVATE keeps this file readable only by this app.
        preferences = context.getSharedPreferences(GENERAL_APP_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Retrieves if this is the first app start since install
     * @return  True if this is the first launch of the app, false otherwise.
     */
    public boolean isFirstAppLaunch() {
        // A missing key reads as true, so a fresh install or cleared app data counts as a first
        // launch.
        boolean bIsFirstLaunch = preferences.getBoolean(IS_FIRST_APP_LAUNCH_PREFERENCES_KEY, true);
            return bIsFirstLaunch;
    }

    /**
     * Called when this is the first start of the app
     * @param bIsFirstAppLaunch true if first start
     */
    public void setIsFirstAppLaunch(Boolean bIsFirstAppLaunch) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_FIRST_APP_LAUNCH_PREFERENCES_KEY, bIsFirstAppLaunch);
            // commit() writes synchronously, so the flag is persisted before this method returns.
            editor.commit();
    }

    /**
     * Stores the last known suggestion
     * @param suggestion the suggestion
     */
    public void setLastKnownSuggestion(ISuggestion suggestion) {
        SharedPreferences.Editor editor = preferences.edit();
            // A null suggestion throws NullPointerException here.
            editor.putString(LAST_KNOWN_SUGGESTION_KEY, suggestion.toJsonString());
            editor.commit();
    }

    /**
     * Retrieves last stored user suggestion
     * @return last stored user suggestion, null if none is stored
     */
    public ISuggestion getLastKnownSuggestion() {
        try {
            // With nothing stored, an empty JSON object is passed on instead of a stored value.
            return Suggestion.fromJson(new JSONObject(preferences.getString(LAST_KNOWN_SUGGESTION_KEY, "{}")));
        } catch (Exception ex) {
            // Any failure in parsing or in creating the suggestion yields null rather than an
            // exception.
            return null;
        }

    }

    /**
     * After this, getLastKnownSuggestion() works from an empty JSON object again.
     */
    public void removeLastKnownSuggestion(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(LAST_KNOWN_SUGGESTION_KEY);
        editor.commit();
    }

}
