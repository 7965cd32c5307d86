/*
 * Removes every { and } character from suggestion and region texts; for example, {Paris} becomes
 * Paris.
 */
package com.jalrenia.util;

import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.interfaces.ISuggestion;

public class StringParseUtils {

    public static String cleanName(ISuggestion suggestion) {
        // A null suggestion and a null text both give null.
        if (suggestion == null) {
            return null;
        }

        String text = suggestion.getSuggestionText();
        if (text != null) {
            text = text.replace("{", "").replace("}", "");
        }
        return text;
    }

    /**
     * Same cleanup, applied to the suggestion's path name instead of its text.
     */
    public static String cleanSearchText(ISuggestion suggestion) {
        if (suggestion == null) {
            return null;
        }
        String text = suggestion.getPathName();
        if (text != null) {
            text = text.replace("{", "").replace("}", "");
        }
        return text;
    }

    public static String cleanRegionName(RegionSearchParameter search) {
        // The search and its suggestion must be non-null; only the text may be null.
        String text = search.getSuggestion().getSuggestionText();
        if (text != null) {
            text = text.replace("{", "").replace("}", "");
        }

        return text;

    }

    public static String stripBraces(String name) {
        // Null is returned unchanged, and text without braces comes back as is.
        if (name != null) {
            name = name.replace("{", "").replace("}", "");
        }

        return name;
    }
}
