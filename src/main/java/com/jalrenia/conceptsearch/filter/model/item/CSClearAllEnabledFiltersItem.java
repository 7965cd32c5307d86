/*
 * A list item with no title: getTitle always returns null.
 */
package com.jalrenia.conceptsearch.filter.model.item;

import com.jalrenia.conceptsearch.model.IConcept;

public class CSClearAllEnabledFiltersItem implements IConcept {
	@Override
	public String getTitle() {
		return null;
	}
}
