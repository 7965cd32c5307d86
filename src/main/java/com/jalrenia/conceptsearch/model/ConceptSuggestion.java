/*
 * Wraps a ConceptEntity, plus an optional latitude and longitude, as an ISuggestion. Most getters
 * read through the entity; several interface methods return fixed null or false values. The
 * suggestion type comes from the entity's type and subtype. toJsonString and fromJson turn the
 * object into Gson JSON and back, with the extra "t" tag. Equality and hashing rest on the
 * entity's app path id, not on the entity id.
 */
package com.jalrenia.conceptsearch.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.StringParseUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ConceptSuggestion implements ISuggestion, Serializable {
	private ConceptEntity entity;
	private Double latitude;
	private Double longitude;

	public ConceptSuggestion(ConceptEntity entity) {
		this.entity = entity;
		initFields(this.entity, null, null);
	}

	/**
	 * isSuggestionLocal becomes true only when both coordinates passed here are non-null.
	 */
	public ConceptSuggestion(ConceptEntity entity, Double latitude, Double longitude) {
		initFields(entity, latitude, longitude);
	}

	private void initFields(ConceptEntity entity, Double latitude, Double longitude) {
		this.entity = entity;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public ConceptEntity getEntity() {
		return entity;
	}

	public static ISuggestion fromJson(JSONObject jsonObject) {
		// Reads the keys entity, latitude and longitude as written by toJsonString. Gson
		// ignores the extra "t" key.
		return (new Gson()).fromJson(jsonObject.toString(), ConceptSuggestion.class);
	}

	@Override
	public SuggestionType getSuggestionType() {
		// Checks in order: no entity, PATH with CURRENT_LOCATION, ITEM with ATTRACTION that also
		// has an app item id, then ITEM with HOTEL. For example, ITEM with ATTRACTION but no item
		// id fails the third test and the hotel test, so it ends as CITY_OR_REGION.
		return entity == null ? SuggestionType.CITY_OR_REGION :
			entity.getType() == ConceptType.Type.PATH && entity.getSubType() == ConceptType.Subtype.CURRENT_LOCATION ? SuggestionType.CURRENT_LOCATION :
				entity.getType() == ConceptType.Type.ITEM && entity.getSubType() == ConceptType.Subtype.ATTRACTION && getSuggestionCount() != null ? SuggestionType.POINT_OF_INTEREST :
					entity.getType() == ConceptType.Type.ITEM && entity.getSubType() == ConceptType.Subtype.HOTEL ? SuggestionType.HOTEL : SuggestionType.CITY_OR_REGION;
	}

	@Override
	public String getSuggestionText() {
		return entity.getTitle();
	}

	@Override
	public Integer getItemId() {
		return null;
	}

	@Override
	public String getSearchQuery() {
		return null;
	}

	// JSON form of this suggestion, tagged with its kind under "t"
	@Override
	public String toJsonString() {
		Gson gson = new Gson();
		JsonObject json = gson.toJsonTree(this).getAsJsonObject();
		json.addProperty("t", "concept_suggestion");
		return gson.toJson(json);
	}

	@Override
	public Integer getPathId() {
		return entity.getAppPathId();
	}

	@Override
	public Integer getSuggestionCount() {
		return entity.getAppItemId();
	}

	@Override
	public String getSuggestionKey() {
		// Joins the path id and the title, with braces stripped and each "/" turned into "_". For
		// path id 12 and title "A/B" this gives "12-A_B". A null path id becomes the text "null"
		// through string concatenation.
		return entity.getAppPathId() + "-" + StringParseUtils.stripBraces(entity.getTitle()).replaceAll("/", "_");
	}

	@Override
	public Double getSuggestionLatitude() {
		return latitude;
	}

	@Override
	public Double getSuggestionLongitude() {
		return longitude;
	}

	@Override
	public boolean isSuggestionLocal() {
		return latitude != null && longitude != null;
	}

	@Override
	public String getPathName() {
		return null;
	}

	@Override
	public Boolean isDeeplink() {
		return false;
	}

	@Override
	public String getSuggestionRegionName() {
		return entity.getDescription();
	}

	@Override
	public ConceptType.Type getConceptType() {
		return entity.getType();
	}

	@Override
	public ConceptType.Subtype getConceptSubtype() {
		return entity.getSubType();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ConceptSuggestion that = (ConceptSuggestion) o;

		// Two routes lead to equality. If the entities are equal by id and this path id is null,
		// the other's path id must also be null. Otherwise both entities must be non-null with the
		// same non-null path id, type and subtype. Their ids do not matter there: two entities
		// with different ids, path id 5, type PATH and no subtype are equal.
		if (getEntity() != null && getEntity().equals(that.getEntity()) && getPathId() == null) {
			if (that.getEntity().getAppPathId() != null) return false;
		}
		else if (getEntity() == null || that.getEntity() == null || getPathId() == null ||
			!getPathId().equals(that.getEntity().getAppPathId()) ||
			getConceptType() != that.getConceptType() ||
			getConceptSubtype() != that.getConceptSubtype())
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes only the path id, which both equality routes require to match, so equal objects
		// share a hash.
		Integer pathId = entity != null ? entity.getAppPathId() : null;
		return pathId != null ? pathId.hashCode() : 0;
	}
}
