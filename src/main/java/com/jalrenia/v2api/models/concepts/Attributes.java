/*
 * Gson model that reads the JSON array under key "13" into values, which stays null when that key
 * is absent.
 */
package com.jalrenia.v2api.models.concepts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Attributes implements Serializable {

	@SerializedName("13")
	ArrayList<String> values;

	public List<String> getValues() {
		return values;
	}
}
