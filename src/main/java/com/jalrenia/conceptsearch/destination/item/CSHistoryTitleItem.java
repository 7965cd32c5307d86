package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.IConcept;

/**
 * View item for the history section header.
 */
public class CSHistoryTitleItem implements IConcept {

    /**
     * Always empty, because the header text does not come from the item.
     */
    @Override
    public String getTitle() {
        return "";
    }
}
