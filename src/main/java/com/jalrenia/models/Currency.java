/*
 * Represents a currency with its symbol, id, euro conversion rate and three price slider bounds.
 * It is built from JSON through the constructor, fromJson or fromJsonArray, or copied from an API
 * currency through fromApiCurrency. The JSON path keeps the source object in helper. The API path
 * leaves helper null until toJsonString first builds JSON from the fields and caches it. findById
 * looks up a currency in a list, and equality rests on symbol and id.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.v2api.models.currencies.PriceSlider;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Currency implements ICurrency, Serializable {
	private JsonHelper helper;
	private String symbol;
	private String id;
	private Integer priceSliderMin;
	private Integer priceSliderMax;
	private Integer priceSliderBreaking;
	private Double euroConversionRate;

	/**
	 * Used by fromApiCurrency. helper stays null on that path, so toJsonString builds its JSON
	 * lazily.
	 */
	private Currency() {
        /* force the use of the other factory constructor */
	}

	/**
	 * Creates a Currency from an API Currency element
	 *
	 * @param apicurrency - the API Currency element
	 * @return the created Currency
	 */
	public static Currency fromApiCurrency(com.jalrenia.v2api.models.currencies.Currency apicurrency) {
		// priceSlider must be non-null. Its three values are copied as given, with no parsing.
		Currency currency = new Currency();
		currency.symbol = apicurrency.getSymbol();
		currency.id = apicurrency.getId();
		PriceSlider priceSlider = apicurrency.getPriceSlider();
		currency.priceSliderMin = priceSlider.getMin();
		currency.priceSliderMax = priceSlider.getMax();
		currency.priceSliderBreaking = priceSlider.getBreaking();
		currency.euroConversionRate = apicurrency.getEuroConversionRate();
		return currency;
	}

	/**
	 * Factory method to create Currency from json.
	 *
	 * @param element - the JSON to transform to a Currency
	 * @return the new Currency Object, or null if it could not be parsed
	 */
	public static Currency fromJson(JSONObject element)  {
		// Any exception from the constructor is swallowed here and gives null, including the
		// IllegalStateException for unparsable slider values.
		Currency currency = null;
		try {
			currency = new Currency(element);
		} catch (Exception ignored) { }
		return currency;
	}

	public static List<ICurrency> fromJsonArray(JSONArray jsonArray) {
		List<ICurrency> currencies = new ArrayList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// Only JSONException is caught. An element whose slider values fail to parse throws
			// IllegalStateException out of the whole call rather than being skipped.
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ICurrency currency = new Currency(jsonObject);
				currencies.add(currency);
			} catch (JSONException ignored) {
			}
		}
		return currencies;
	}

	public static ICurrency findById(String currencyId, List<ICurrency> currencies) {
		for (ICurrency currency : currencies) {
			// Matches on getId, which returns the id field. Returns null when nothing matches;
			// currencyId must be non-null.
			if (currencyId.equals(currency.getId()))
				return currency;
		}
		return null;
	}

	public Currency(JSONObject json) {
		helper = new JsonHelper(json);
		symbol = helper.getString("symbol");
		id = helper.getString("id");
		euroConversionRate = helper.getDouble("euroConversionRate");
		// Slider values are read as strings, parsed with the default locale's NumberFormat and
		// then truncated by intValue. In an English locale "1,500" gives 1500 and "12.7" gives 12.
		NumberFormat numberFormat = NumberFormat.getInstance();
		try {
			priceSliderMin = numberFormat.parse(helper.getString("priceSliderMin")).intValue();
			priceSliderMax = numberFormat.parse(helper.getString("priceSliderMax")).intValue();
			priceSliderBreaking = numberFormat.parse(helper.getString("priceSliderBreaking")).intValue();
		} catch (ParseException e) {
			throw new IllegalStateException("Could not parse currency integers.");
		}
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	@Override
	public String getId() {
		return id;
	}

	public Integer getPriceSliderMin() {
		return priceSliderMin;
	}

	public Integer getPriceSliderMax() {
		return priceSliderMax;
	}

	public Integer getPriceSliderBreaking() {
		return priceSliderBreaking;
	}

	@Override
	public Double getExchangeRate() {
		return euroConversionRate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Currency currency = (Currency) o;

		// symbol and id must be non-null on both sides. The slider values and the rate take no
		// part, which keeps this in line with hashCode.
		if (!symbol.equals(currency.symbol)) return false;
		if (!id.equals(currency.id)) return false;

		return true;
	}

	@Override
	public int hashCode() {
        int result = 17;
        result = 31 * result + symbol.hashCode();
		result = 31 * result + id.hashCode();
		return result;
	}

	@Override
	public String toJsonString() {
        // Only instances from fromApiCurrency reach this branch. The JSON built from the fields is
        // cached in helper, so later calls return the same text even if nothing else changes.
        if (helper == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("symbol", symbol);
                jsonObject.put("id", id);
                jsonObject.put("euroConversionRate", euroConversionRate);
                jsonObject.put("priceSliderMin", priceSliderMin);
                jsonObject.put("priceSliderMax", priceSliderMax);
                jsonObject.put("priceSliderBreaking", priceSliderBreaking);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            helper = new JsonHelper(jsonObject);
        }

		return helper.toString();
	}
}
