package com.jalrenia.util;

import com.jalrenia.models.Currency;
import com.jalrenia.models.interfaces.ICurrency;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores currencies as a JSON array of their JSON forms (what Currency.toJsonString returns).
 */
public class CurrencySerializer {

    public static String serialize(List<ICurrency> currencies) {
        JSONArray array = new JSONArray();
        for (ICurrency currency : currencies) {
            try {
                array.put(new JSONObject(currency.toJsonString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * An empty or unreadable text gives an empty list.
     */
    public static List<ICurrency> deserialize(String serialized) {
        if (serialized == null || serialized.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return Currency.fromJsonArray(new JSONArray(serialized));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }
}
