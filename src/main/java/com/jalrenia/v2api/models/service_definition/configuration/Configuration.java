/*
 * Gson target for the configuration block, holding Localization settings and the active test ids
 * as a list of Integers, null when the key is absent.
 */
package com.jalrenia.v2api.models.service_definition.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configuration {

    @SerializedName("localization")
    private Localization localization;

    @SerializedName("activeTests")
    private List<Integer> activeTests;

    public Localization getLocalization() {
        return localization;
    }

    public List<Integer> getActiveTests() {
        return activeTests;
    }
}
