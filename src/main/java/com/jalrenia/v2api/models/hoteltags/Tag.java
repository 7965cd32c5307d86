/*
 * Gson model of one hotel tag, which HotelTagsInfo.getTag finds by comparing its tagId string.
 */
package com.jalrenia.v2api.models.hoteltags;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable {

	@SerializedName("tagId")
	private String tagId;

	@SerializedName("name")
	private String name;

	public String getTagId() {
		return tagId;
	}

	public String getName() {
		return name;
	}

}
