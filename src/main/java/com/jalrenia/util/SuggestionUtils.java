/*
 * Strips every curly brace from a suggestion's text; a null suggestion or null text yields null.
 */
package com.jalrenia.util;

import com.jalrenia.models.interfaces.ISuggestion;

public class SuggestionUtils {

    public static String cleanSuggestionName(ISuggestion suggestion) {
        String name = suggestion == null ? null : suggestion.getSuggestionText();
        return name != null ? name.replace("{", "").replace("}", "") : null;

    }


}
