package com.jalrenia.conceptsearch.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped search response. The concepts list starts empty, so it stays non-null when the JSON
 * leaves the key out. An explicit null in the JSON or via setConcepts still clears it.
 */
public class ConceptSearch {
	@SerializedName("queryCorrected")
	protected boolean queryCorrected;
	@SerializedName("query")
	protected String query;
	@SerializedName("concepts")
	protected List<ConceptEntity> concepts = new ArrayList<>();

	public boolean isQueryCorrected() {
		return queryCorrected;
	}

	public String getQuery() {
		return query;
	}

	public List<ConceptEntity> getConcepts() {
		return concepts;
	}

	public void setQueryCorrected(boolean queryCorrected) {
		this.queryCorrected = queryCorrected;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setConcepts(List<ConceptEntity> concepts) {
		this.concepts = concepts;
	}
}
