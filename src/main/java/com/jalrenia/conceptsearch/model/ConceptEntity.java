/*
 * Holds one concept as read from or written to JSON by Gson: id, title, description, type and
 * subtype enums, an optional AppEntity, a class id, segments and attributes. The path id and item
 * id accessors go through the nested AppEntity. Their getters return null when it is absent, and
 * their setters create an empty one on first use. Equality and hashing use only the id.
 */
package com.jalrenia.conceptsearch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConceptEntity implements Serializable {
	@SerializedName("id")
	String id;
	@SerializedName("title")
	String title;
	@SerializedName("description")
	String description;
	/**
	 * Gson maps the JSON string to a constant through the SerializedName on each Type constant,
	 * such as "path" to PATH.
	 */
	@SerializedName("type")
	ConceptType.Type type;
	@SerializedName("subType")
	ConceptType.Subtype subType;
	@SerializedName("app")
	AppEntity app;
	@SerializedName("classId")
	Integer classId;
	@SerializedName("segments")
	List<String> segments;
	/**
	 * This field is public, so code can change it without going through setAttributes.
	 */
	@SerializedName("attributes")
	public AttributesEntity attributes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ConceptType.Type getType() {
		return type;
	}

	public void setType(ConceptType.Type type) {
		this.type = type;
	}

	public ConceptType.Subtype getSubType() {
		return subType;
	}

	public void setSubType(ConceptType.Subtype subType) {
		this.subType = subType;
	}

	public Integer getAppPathId() {
		// Returns null both when the app part is missing and when its pathId is null, and the
		// caller cannot tell the two apart.
		return app == null ? null : app.pathId;
	}

	public void setAppPathId(Integer pathId) {
		// Creates an AppEntity with every other field null, so afterwards getApp returns non-null
		// even if only the path id was set.
		if (app == null) {
			app = new AppEntity();
		}
		app.pathId = pathId;
	}

	public Integer getAppItemId() {
		return app == null ? null : app.itemId;
	}

	public void setAppItemId(Integer itemId) {
		if (app == null) {
			app = new AppEntity();
		}
		app.itemId = itemId;
	}

	public Integer getClassId() {
		return classId;
	}

	public List<String> getSegments() {
		return segments;
	}

	public void setSegments(List<String> segments) {
		this.segments = segments;
	}

	public AppEntity getApp() {
		return app;
	}

	public void setApp(AppEntity app) {
		this.app = app;
	}

	public AttributesEntity getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributesEntity attributes) {
		this.attributes = attributes;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ConceptEntity that = (ConceptEntity) o;

		// Two entities whose ids are both null count as equal, and they hash to 0.
		return id != null ? id.equals(that.id) : that.id == null;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
