/*
 * Euro currency for tests with constant values, including slider bounds 100 to 1000 with a break
 * at 750; toJsonString returns null instead of a JSON string.
 */
package com.jalrenia.models.mocks;

import com.jalrenia.models.interfaces.ICurrency;

public class CurrencyMock implements ICurrency {

	@Override
	public String getSymbol() {
		return "\u20ac";
	}

	@Override
	public String getId() {
		return "EUR";
	}

	public Integer getPriceSliderMinimumPrice() {

		return 100;
	}

	public Integer getPriceSliderMaximumPrice() {

		return 1000;
	}

	public Integer getPriceSliderBreakingPrice() {

		return 750;
	}

	@Override
	public Double getExchangeRate() {
		return 4.9776;
	}

	@Override
	public String toJsonString() {

		return null;
	}
}
