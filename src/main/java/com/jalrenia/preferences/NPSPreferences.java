/*
 * Keeps an answered flag and a skipped flag for each of three surveys, A, B and C, plus an
 * app-updated flag, in its own private preferences file. Mark methods set a flag to true, getters
 * read it with false as the default, and every write uses apply().
 * AppSessionPreferences.checkVersionChanged() calls markAppUpdated() when the stored version code
 * changes.
 */
package com.jalrenia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class NPSPreferences {

    private static final String PREFERENCE_NAME = "NPSPreferences";

    private static final String SURVEY_A_ANSWERED = "SurveyAAnswered";
    private static final String SURVEY_B_ANSWERED = "SurveyBAnswered";
    private static final String SURVEY_C_ANSWERED = "SurveyCAnswered";

    private static final String SURVEY_A_SKIPPED = "SurveyASkipped";
    private static final String SURVEY_B_SKIPPED = "SurveyBSkipped";
    private static final String SURVEY_C_SKIPPED = "SurveyCSkipped";

    private static final String APP_HAS_BEEN_UPDATED = "AppHasBeenUpdated";

    private final SharedPreferences preferences;

    /**
     * Constructor, loads the {@link SharedPreferences} from the {@link Context}
     *
     * @param context context
     */
    public NPSPreferences(Context context) {
        // Each instance opens the same private file, so a flag set through one instance is seen by
        // any other.
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void markSurveyAAnswered() {
        preferences.edit().putBoolean(SURVEY_A_ANSWERED, true).apply();
    }

    public void markSurveyBAnswered() {
        preferences.edit().putBoolean(SURVEY_B_ANSWERED, true).apply();
    }

    public void markSurveyCAnswered() {
        preferences.edit().putBoolean(SURVEY_C_ANSWERED, true).apply();
    }

    public void markSurveyASkipped() {
        preferences.edit().putBoolean(SURVEY_A_SKIPPED,true).apply();
    }

    public void markSurveyBSkipped() {
        preferences.edit().putBoolean(SURVEY_B_SKIPPED,true).apply();
    }

    public void markSurveyCSkipped() {
        preferences.edit().putBoolean(SURVEY_C_SKIPPED,true).apply();
    }

    public boolean isSurveyAAnswered() {
        return preferences.getBoolean(SURVEY_A_ANSWERED, false);
    }

    public boolean isSurveyBAnswered() {
        return preferences.getBoolean(SURVEY_B_ANSWERED, false);
    }

    public boolean isSurveyCAnswered() {
        return preferences.getBoolean(SURVEY_C_ANSWERED, false);
    }

    public boolean isSurveyASkipped() {
        return preferences.getBoolean(SURVEY_A_SKIPPED,false);
    }

    public boolean isSurveyBSkipped() {
        return preferences.getBoolean(SURVEY_B_SKIPPED,false);
    }

    public boolean isSurveyCSkipped() {
        return preferences.getBoolean(SURVEY_C_SKIPPED,false);
    }

    /**
     * Removes all six survey keys in one editor, so every survey getter falls back to false
     * together; the app-updated flag is left as it is.
     */
    public void clearSurveyState() {
        preferences.edit()
                .remove(SURVEY_A_ANSWERED)
                .remove(SURVEY_B_ANSWERED)
                .remove(SURVEY_C_ANSWERED)
                .remove(SURVEY_A_SKIPPED)
                .remove(SURVEY_B_SKIPPED)
                .remove(SURVEY_C_SKIPPED)
                .apply();
    }

    /**
     * Removes only the three skipped keys and leaves the answered flags set.
     */
    public void clearSurveySkipped() {
        preferences.edit()
                .remove(SURVEY_A_SKIPPED)
                .remove(SURVEY_B_SKIPPED)
                .remove(SURVEY_C_SKIPPED)
                .apply();
    }

    public void markAppUpdated() {
        preferences.edit().putBoolean(APP_HAS_BEEN_UPDATED, true).apply();
    }

    /**
     * Writes false instead of removing the key; isAppUpdated() returns false in either case.
     */
    public void clearAppUpdated() {
        preferences.edit().putBoolean(APP_HAS_BEEN_UPDATED, false).apply();
    }

    public boolean isAppUpdated() {
        return preferences.getBoolean(APP_HAS_BEEN_UPDATED, false);
    }
}
