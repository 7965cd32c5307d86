/*
 * Item for the no-results row; its title is the text passed in at construction, returned
 * unchanged.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.IConcept;

public class CSNoSuggestionResultsItem implements IConcept {

    private final String text;

    public CSNoSuggestionResultsItem(String text) {
        this.text = text;
    }

    @Override
    public String getTitle() {
        return text;
    }
}
