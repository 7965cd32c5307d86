package com.jalrenia.v2api.models.service_definition.configuration;

import com.google.gson.annotations.SerializedName;

/**
 * Locale settings of the service definition. Each field is null when its key is absent.
 */
public class Localization {

    @SerializedName("locale")
    private String locale;

    @SerializedName("language")
    private String language;

    @SerializedName("currency")
    private String currency;

    @SerializedName("distanceUnit")
    private String distanceUnit;
}
