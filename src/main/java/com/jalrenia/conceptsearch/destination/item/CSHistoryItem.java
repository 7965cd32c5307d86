/*
 * History-list item wrapping a ConceptSuggestion; it takes title, subtitle, icon and selection
 * unchanged from CSBaseItem.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;

public class CSHistoryItem extends CSBaseItem implements IConcept {

    public CSHistoryItem(ConceptSuggestion suggestion) {
        super(suggestion);
    }
}
