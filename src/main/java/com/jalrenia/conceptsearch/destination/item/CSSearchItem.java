/*
 * Search-result item wrapping a ConceptSuggestion; title, subtitle, icon and selection come
 * unchanged from CSBaseItem.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;

public class CSSearchItem extends CSBaseItem implements IConcept {

    public CSSearchItem(ConceptSuggestion suggestion) {
        super(suggestion);
    }
}
