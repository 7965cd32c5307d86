/*
 * Read-only view of session data: identifier, currencies, locale and default suggestion.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.models.Locale;

import java.util.List;

public interface IAppSessionResult {

	String getTrivagoIdentifier();
	List<ICurrency> getCurrencies();
	Locale getLocale();
	ISuggestion getDefaultSuggestion();
}
