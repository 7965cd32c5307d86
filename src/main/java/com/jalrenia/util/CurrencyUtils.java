package com.jalrenia.util;

import com.jalrenia.preferences.AppSessionPreferences;

import java.text.NumberFormat;

/**
 * Prices as text.
 */
public class CurrencyUtils {

    /**
     * The amount with grouping in the default locale after the currency symbol, e.g. "€1,250" or
     * "CHF 1,250". A null symbol gives the number alone.
     */
    public static String formatPrice(int amount, String currencySymbol) {
        String number = NumberFormat.getIntegerInstance().format(amount);
        if (currencySymbol == null || currencySymbol.isEmpty()) {
            return number;
        }
        return currencySymbol.length() == 1 ? currencySymbol + number : currencySymbol + " " + number;
    }

    /**
     * The symbol of the currency with this id among the default currencies, or the id itself
     * when it is not known.
     */
    public static String getCurrencyName(String currencyId, AppSessionPreferences preferences) {
        String symbol = preferences.getCurrencyNameByCode(currencyId);
        return symbol != null ? symbol : currencyId;
    }
}
