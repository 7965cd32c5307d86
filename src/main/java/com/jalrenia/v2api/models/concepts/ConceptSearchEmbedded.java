/*
 * Gson model of the "_embedded" part of a concept search, holding the concepts under key
 * "hsm:concepts"; the list is null if that key is absent.
 */
package com.jalrenia.v2api.models.concepts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConceptSearchEmbedded implements Serializable {

	@SerializedName("hsm:concepts")
	protected ArrayList<Concept> concepts;

	public List<Concept> getConcepts() {
		return concepts;
	}
}
