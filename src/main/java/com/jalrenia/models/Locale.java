/*
 * Holds a locale code, language, currency and distance unit, read from JSON or passed in; within
 * this package the class name shadows java.util.Locale.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ILocale;

import org.json.JSONObject;

public class Locale implements ILocale {

    private final String locale;
    private final String language;
    private final String currency;
    private final DistanceUnit distanceUnit;

    /**
     * All four keys are required, and a missing one throws a RuntimeException from JsonHelper; the
     * distanceUnit text is converted by DistanceUnit.parseDistanceUnit.
     */
    public Locale(JSONObject json) {
        JsonHelper v2 = new JsonHelper(json);
        this.locale = v2.getString("locale");
        this.language = v2.getString("language");
        this.currency = v2.getString("currency");
        this.distanceUnit = DistanceUnit.parseDistanceUnit(v2.getString("distanceUnit"));
    }

    public Locale(String locale, String language, String currency, DistanceUnit distanceUnit) {

        this.locale = locale;
        this.language = language;
        this.currency = currency;
        this.distanceUnit = distanceUnit;
    }

    @Override
    public String getLocaleCode() {
        return locale;
    }

    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

}
