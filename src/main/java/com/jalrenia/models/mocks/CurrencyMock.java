package com.jalrenia.models.mocks;

import com.jalrenia.models.interfaces.ICurrency;

public class CurrencyMock implements ICurrency {

	@Override
	public String getCurrencySymbol() {
		// Euro sign, matching the EUR ISO code below.
		return "\u20ac";
	}

	@Override
	public String getIsoCode() {
		return "EUR";
	}

	@Override
	public Integer getPriceSliderMinimumPrice() {

		return 100;
	}

	@Override
	public Integer getPriceSliderMaximumPrice() {

		// Breaking price 750 lies between the minimum 100 and this maximum.
		return 1000;
	}

	@Override
	public Integer getPriceSliderBreakingPrice() {

		return 750;
	}

	@Override
	public Double getEuroConversionRate() {
		return 4.9776;
	}

	@Override
	public String serialize() {

		// No serialized form; callers get null.
		return null;
	}
}
