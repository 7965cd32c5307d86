/*
 * Marker item for the top-destinations header; it holds nothing and returns an empty title.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.IConcept;

public class CSTopDestinationsTitleItem implements IConcept {

    @Override
    public String getTitle() {
        return "";
    }
}
