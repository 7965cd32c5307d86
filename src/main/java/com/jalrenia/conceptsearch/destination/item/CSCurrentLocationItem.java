/*
 * Marker item for the current-location row, carrying no data and an empty title.
 */
package com.jalrenia.conceptsearch.destination.item;

import com.jalrenia.conceptsearch.model.IConcept;

public class CSCurrentLocationItem implements IConcept {

    @Override
    public String getTitle() {
        return "";
    }
}
