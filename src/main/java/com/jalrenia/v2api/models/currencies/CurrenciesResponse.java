/*
 * Top-level Gson model of the fetchCurrencies reply, wrapping the "_embedded" object that holds
 * the currency list.
 */
package com.jalrenia.v2api.models.currencies;

import com.google.gson.annotations.SerializedName;

public class CurrenciesResponse {
	@SerializedName("_embedded")
	private Embedded embedded;

	public Embedded getEmbedded() {
		return embedded;
	}
}
