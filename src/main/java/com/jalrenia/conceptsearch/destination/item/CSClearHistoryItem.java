/*
 * Marker item for the clear-history row; its title is always empty.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.IConcept;

public class CSClearHistoryItem implements IConcept {

    @Override
    public String getTitle() {
        return "";
    }
}
