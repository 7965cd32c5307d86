package com.jalrenia.util;

import android.content.Context;
import android.content.res.Resources;

import com.parse.Parse;
import com.parse.ParseInstallation;
import com.jalrenia.R;
import com.jalrenia.preferences.AppSessionPreferences;

import java.util.Locale;

/**
 * This is a util class for android parse implementation
 * class for communicating with server.
 */
public class ParseUtil
{
    /**
     * {@code initializeParse} will initialize parse with all required keys and app id
     *
     * @param context
     */
    public static void initializeParse(final Context context)
    {
        // parse android config
        Resources resources = context.getResources();
        // The keys are read outside the try block, so a missing string resource still throws
        // instead of being swallowed.
        final String parseApplicationId = resources.getString(R.string.parseApplicationId);
        final String parseClientKey = resources.getString(R.string.parseClientKey);

        try // catch init exceptions to prevent crashes if parse is not available
        {
            // Passing the application context keeps Parse from holding a reference to a
            // short-lived Activity.
            Parse.initialize(context.getApplicationContext(), parseApplicationId, parseClientKey);
        }
        catch (Exception e)
        {
            // if parse service initailtization fails we catch the exception
            // to prevent the app to crash in too many places everywhere parse is accessed in the app.
        }
    }

    /**
     * This method will save custom fields of parse installation for receiving targeted push from parse server.
     *
     * @param context
     */
    public static void initParseInstallation(final Context context)
    {
        String language;
        String region;
        String tid;

        AppSessionPreferences appSessionPreferences = new AppSessionPreferences(context.getApplicationContext());
        // Language and region come from the device default locale, not from the user locale held
        // in AppSessionPreferences.
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        region = locale.getCountry();
        tid = appSessionPreferences.getTrivagoId();

        ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
        parseInstallation.put("language", language);
        parseInstallation.put("region", region);
        parseInstallation.put("tid", tid);
        // The save runs asynchronously, so the installation may not be stored yet when this method
        // returns.
        parseInstallation.saveInBackground();
    }
}
