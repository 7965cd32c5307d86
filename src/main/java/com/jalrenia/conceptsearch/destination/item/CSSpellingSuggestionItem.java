/*
 * Item for a spelling suggestion whose title is the entity title with its first character
 * upper-cased.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;

public class CSSpellingSuggestionItem extends CSBaseItem implements IConcept {

    public CSSpellingSuggestionItem(ConceptSuggestion suggestion) {
        super(suggestion);
    }

    @Override
    public String getTitle() {
        String title = getEntity().getTitle();
        // A null or empty title becomes ""; otherwise "berlin" becomes "Berlin".
        return title == null || title.isEmpty() ? "" : title.substring(0, 1).toUpperCase() + title.substring(1);
    }
}
