/*
 * Carries a concept id and a map of string parameters for a top-filters request. Both are stored
 * and returned as given, without copying.
 */
package com.jalrenia.conceptsearch.model;

import java.util.Map;

public class ConceptTopFiltersRequest {

    private String conceptId;
    private Map<String, String> params;

    public ConceptTopFiltersRequest(String conceptId, Map<String, String> params) {
        this.conceptId = conceptId;
        this.params = params;
    }

    public String getConceptId() {
        return conceptId;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
