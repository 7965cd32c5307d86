/*
 * Top-level Gson model of the reply from ApiV2Service.fetchConcepts, with the query, a corrected
 * flag and the embedded concepts.
 */
package com.jalrenia.v2api.models.concepts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConceptSearchResponse implements Serializable {

	/**
	 * A primitive, so a reply without this key reads as false.
	 */
	@SerializedName("queryCorrected")
	protected boolean queryCorrected;

	@SerializedName("query")
	protected String query;

	@SerializedName("_embedded")
	protected ConceptSearchEmbedded embedded;

	public boolean isQueryCorrected() {
		return queryCorrected;
	}

	public String getQuery() {
		return query;
	}

	public ConceptSearchEmbedded getEmbedded() {
		return embedded;
	}
}
