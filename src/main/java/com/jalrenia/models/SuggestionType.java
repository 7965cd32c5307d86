package com.jalrenia.models;

/**
 * Kind of a search suggestion. Each constant carries the code the suggestion APIs and the stored
 * suggestion JSON use under "t" or "type".
 */
public enum SuggestionType {
    CITY_OR_REGION("path"),
    HOTEL("item"),
    POINT_OF_INTEREST("poi"),
    POINT_OF_INTEREST_SEARCH("poi_suggestion"),
    CURRENT_LOCATION("current_location_suggestion"),
    DEFAULT_SEARCH("default_suggestion"),
    BOOKMARK_SEARCH("bookmark_suggestion"),
    SPELLING("spelling");

    private final String mCode;

    SuggestionType(String code) {
        mCode = code;
    }

    /**
     * Matches the code, ignoring case. A null or unknown code gives null.
     */
    public static SuggestionType getSuggestionType(String code) {
        if (code != null) {
            for (SuggestionType type : values()) {
                if (type.mCode.equalsIgnoreCase(code)) {
                    return type;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return mCode;
    }
}
