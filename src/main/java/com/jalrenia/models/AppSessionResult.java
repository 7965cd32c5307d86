package com.jalrenia.models;

import com.jalrenia.models.interfaces.IAppSessionResult;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.models.interfaces.ISuggestion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Answer of the app session call: "tid", the "locale" object and the country's
 * "defaultSuggestion" place. The currencies are loaded separately and set afterwards.
 */
public class AppSessionResult implements IAppSessionResult {

    private final String identifier;
    private final Locale locale;
    private final ISuggestion defaultSuggestion;
    private List<ICurrency> currencies = new ArrayList<>();

    /**
     * "tid" is required; a missing locale or default suggestion gives null.
     */
    public AppSessionResult(JSONObject json) {
        JsonHelper helper = new JsonHelper(json);
        identifier = helper.getString("tid");
        JSONObject localeJson = json.optJSONObject("locale");
        locale = localeJson != null ? new Locale(localeJson) : null;
        defaultSuggestion = Suggestion.fromPlaceJson(json.optJSONObject("defaultSuggestion"));
    }

    @Override
    public String getTrivagoIdentifier() {
        return identifier;
    }

    @Override
    public List<ICurrency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<ICurrency> currencies) {
        this.currencies = currencies;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public ISuggestion getDefaultSuggestion() {
        return defaultSuggestion;
    }
}
