/*
 * Gson model of one entry under "hsm:currencies", with its id, symbol, price slider and rate
 * against the euro.
 */
package com.jalrenia.v2api.models.currencies;

import com.google.gson.annotations.SerializedName;

public class Currency {
	@SerializedName("id")
	private String id;

	@SerializedName("priceSlider")
	private PriceSlider priceSlider;

	/**
	 * A primitive double, so a missing key leaves 0.0 rather than null.
	 */
	@SerializedName("euroConversionRate")
	private double euroConversionRate;

	@SerializedName("symbol")
	private String symbol;

	public String getId() {
		return id;
	}

	public String getSymbol() {
		return symbol;
	}

	public double getEuroConversionRate() {
		return euroConversionRate;
	}

	public PriceSlider getPriceSlider() {
		return priceSlider;
	}
}
