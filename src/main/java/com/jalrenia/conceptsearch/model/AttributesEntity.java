/*
 * Holds a single list of strings for Gson, read and written under the JSON key "13". The getter
 * and setter pass the list reference through.
 */
package com.jalrenia.conceptsearch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttributesEntity implements Serializable {
	@SerializedName("13")
	List<String> attributeIds;

	public List<String> getAttributeIds() {
		return attributeIds;
	}

	public void setAttributeIds(List<String> attributeIds) {
		this.attributeIds = attributeIds;
	}

}
