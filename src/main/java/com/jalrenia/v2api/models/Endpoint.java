package com.jalrenia.v2api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one link from the service definition; href may contain template parts in braces.
 */
public class Endpoint implements Serializable {

	@SerializedName("href")
	private String href;

	public String getHref() {

		return href;
	}

	/**
	 * Cuts at the first '{', e.g. "hotels/{id}" gives "hotels/"; an href without braces is
	 * returned whole.
	 */
	public String getUrlWithoutTemplate() {
		return href.indexOf('{') == -1 ? href : href.substring(0,href.indexOf('{'));
	}
}
