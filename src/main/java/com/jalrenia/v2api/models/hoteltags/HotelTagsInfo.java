/*
 * Gson model of the fetchHotelTags reply, holding tags and tag groups and offering linear lookups
 * by id.
 */
package com.jalrenia.v2api.models.hoteltags;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelTagsInfo implements Serializable {

	@SerializedName("tags")
	private ArrayList<Tag> tags = null;

	@SerializedName("tagGroups")
	private ArrayList<TagGroup> tagGroups = null;

	/**
	 * Scans in list order and returns the first group with that id, or null if none matches.
	 */
	public TagGroup getTagGroup(int groupID) {

		for (TagGroup tg : tagGroups)
			if (tg.getGroupId() == groupID)
				return tg;

		return null;
	}

	public Tag getTag(String tagID) {

		for (Tag tag : tags)
			if (tag.getTagId().equals(tagID))
				return tag;

		return null;
	}

}
