/*
 * Serves the Tahoma set for the Arabic default locale, matched case-insensitively, and the Roboto
 * set for all other locales, with the same style argument.
 */
package com.jalrenia.ui.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * Font provider class.
 */
public class TrivagoTypeface {

	public static Typeface getTypeface(Context context, String style) {
		if ("ar".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
			return TahomaTypeface.getTypeface(context, style);
		} else {
			return RobotoTypeface.getTypeface(context, style);
		}
	}


}
