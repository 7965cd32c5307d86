/*
 * A list item that only carries a title given by the caller, which getTitle returns unchanged.
 */
package com.jalrenia.conceptsearch.filter.model.item;

import com.jalrenia.conceptsearch.model.IConcept;

public class CSNoFiltersResultItem implements IConcept {
	private String title;

    public CSNoFiltersResultItem(String title) {
        this.title = title;
    }

    @Override
	public String getTitle() {
		return title;
	}
}
