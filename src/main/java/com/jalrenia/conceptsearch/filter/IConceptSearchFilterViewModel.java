/*
 * Supplies the filter screen's query text and its suggestion and filter lists of concepts.
 */
package com.jalrenia.conceptsearch.filter;

import com.jalrenia.conceptsearch.model.IConcept;

import java.util.List;

public interface IConceptSearchFilterViewModel {

    String getSearchQuery();

    List<IConcept> getSuggestionItems();

    List<IConcept> getFilterItems();
}
