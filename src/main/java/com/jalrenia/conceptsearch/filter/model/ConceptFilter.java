/*
 * Turns a ConceptEntity into an item for a filter list that the user can select and enable. The
 * constructor copies the title, description, id and segments out of the entity and keeps the
 * entity itself for getEntity and toSuggestion. The selected and enabled flags start false and
 * change only through their setters. Equality and hashing use only the id, so two filters with the
 * same id count as one in sets and in list lookups.
 */
package com.jalrenia.conceptsearch.filter.model;

import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.StringParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConceptFilter implements IConcept, Serializable {
	private List<String> segments = new ArrayList<>();
	private String title;
	private String description;
	private String id;
	private ConceptEntity entity;

	private boolean selected;
	private boolean enabled;

	public ConceptFilter(ConceptEntity concept) {
		this.title = concept.getTitle();
		this.description = concept.getDescription();
		this.id = concept.getId();
		this.entity = concept;
		// The segments are copied into this object's own list, so later changes to the entity's
		// list do not show here. getSegments returns that internal list, not a copy. The entity's
		// segment list must be non-null, because addAll of null throws.
		this.segments.addAll(concept.getSegments());
	}

	@Override
	public String getTitle() {
		// StringParseUtils.stripBraces runs on every call, so the field itself keeps the raw
		// title.
		return StringParseUtils.stripBraces(title);
	}

	public String getDescription() {
		return description;
	}

	public int getIconResource() {
		// Every filter gets the CONCEPT icon, whatever the wrapped entity's type or subtype.
		return ConceptType.CONCEPT.getResource();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ConceptFilter that = (ConceptFilter) o;

		return id != null ? id.equals(that.id) : that.id == null;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	public String getId() {
		return id;
	}

	public List<String> getSegments() {
		return segments;
	}

	public ConceptSuggestion toSuggestion() {
		// Each call builds a new ConceptSuggestion around the same entity object.
		return entity == null ? null : new ConceptSuggestion(entity);
	}

	public ConceptEntity getEntity() {
		return entity;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
