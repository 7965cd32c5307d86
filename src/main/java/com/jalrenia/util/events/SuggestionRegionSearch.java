/*
 * Event object carrying a suggestion and whether it was chosen from history.
 */
package com.jalrenia.util.events;

import com.jalrenia.models.interfaces.ISuggestion;

public class SuggestionRegionSearch {

    public final ISuggestion suggestion;
    /**
     * True when the suggestion came from history rather than from a fresh search.
     */
    public final boolean fromHistory;


    public SuggestionRegionSearch(ISuggestion suggestion, boolean fromHistory) {
        this.suggestion = suggestion;
        this.fromHistory = fromHistory;
    }

}
