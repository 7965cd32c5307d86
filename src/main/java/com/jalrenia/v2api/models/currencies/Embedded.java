/*
 * Gson model of the "_embedded" object of the currencies reply; the list is null when
 * "hsm:currencies" is absent.
 */
package com.jalrenia.v2api.models.currencies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Embedded {
	@SerializedName("hsm:currencies")
	private List<Currency> currencies;

	public List<Currency> getCurrencies() {
		return currencies;
	}
}
