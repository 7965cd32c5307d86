/*
 * Gson model of one concept from a concept search, nested in ConceptSearchEmbedded. Each field is
 * filled from the JSON key in its annotation and stays null when that key is missing.
 */
package com.jalrenia.v2api.models.concepts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Concept implements Serializable {

	@SerializedName("id")
	String id;

	@SerializedName("segments")
	ArrayList<String> segments;

	@SerializedName("title")
	String title;

	@SerializedName("description")
	String description;

	@SerializedName("type")
	String type;

	@SerializedName("subType")
	String subType;

	@SerializedName("app")
	App app;

	@SerializedName("attributes")
	Attributes attributes;

	public String getId() {
		return id;
	}

	/**
	 * Returns the deserialized list itself, so changes a caller makes show up in this object.
	 */
	public List<String> getSegments() {
		return segments;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public String getSubType() {
		return subType;
	}

	public App getApp() {
		return app;
	}

	public Attributes getAttributes() {
		return attributes;
	}
}
