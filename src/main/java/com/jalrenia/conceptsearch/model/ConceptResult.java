package com.jalrenia.conceptsearch.model;

import java.util.List;

/**
 * Pairs a query with the concepts built for it. The list is kept as given.
 */
public class ConceptResult {
	String query;
	List<IConcept> concepts;

	public String getQuery() {
		return query;
	}

	public ConceptResult(String query, List<IConcept> concepts) {
		this.query = query;
		this.concepts = concepts;
	}

	public List<IConcept> getConcepts() {
		return concepts;
	}
}
