package com.jalrenia.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.preferences.AppSessionPreferences;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Applying the user's locale to the app, and text helpers that depend on the locale.
 */
public class LocaleUtils {

    /**
     * Languages whose long words get slightly smaller text.
     */
    private static final List<String> SMALLER_TEXT_LANGUAGES = Arrays.asList("de", "el", "ru");
    private static final float SMALLER_TEXT_FACTOR = 0.9f;

    private static final String RIGHT_TO_LEFT_MARK = "\u200F";

    /**
     * Applies the stored user locale to the context's resources; nothing without one.
     */
    public static void applyLocale(Context context) {
        TrivagoLocale userLocale = new AppSessionPreferences(context).getUserLocale();
        if (userLocale != null) {
            applyLocale(context, userLocale.getLocale());
        }
    }

    /**
     * Makes locale the default and the locale of the context's resources.
     */
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Stores and applies the new locale, then restarts the app when asked to.
     */
    public static void changeLocale(Activity activity, AppSessionPreferences preferences, TrivagoLocale locale, boolean restart) {
        preferences.setUserLocale(locale);
        applyLocale(activity.getApplicationContext(), locale.getLocale());
        if (restart) {
            AppUtils.restartApp(activity);
        }
    }

    /**
     * True when the locale is one of the app's locales.
     */
    public static boolean isSupportedLocale(Locale locale) {
        for (TrivagoLocale appLocale : TrivagoLocale.values()) {
            if (appLocale.getLocale().equals(locale)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for an app link that changes the locale (host "locale").
     */
    public boolean isLocaleUri(Uri uri) {
        return uri != null && "locale".equals(uri.getHost());
    }

    public static boolean isRtl(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The text behind a right-to-left mark, so it starts on the right. Spans are kept.
     */
    public static CharSequence toRtlText(CharSequence text) {
        return text == null ? null : TextUtils.concat(RIGHT_TO_LEFT_MARK, text);
    }

    /**
     * The text size for the language of the context, in the unit given.
     */
    public static float scaleTextSize(Context context, float textSize) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return SMALLER_TEXT_LANGUAGES.contains(language) ? textSize * SMALLER_TEXT_FACTOR : textSize;
    }
}
