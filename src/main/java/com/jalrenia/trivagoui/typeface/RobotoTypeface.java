package com.jalrenia.trivagoui.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Font creating engine.
 */
abstract class RobotoTypeface {

	/** Roboto fonts dictionary. */
	private static Map<String, Typeface> typefaces;

	/**
	 * Fonts are loaded once, on the first call, and every later call reuses them whatever context
	 * it passes.
	 */
	public static Typeface getTypeface(Context context, String style) {
		if (typefaces == null) {
			loadTypefaces(context);
		}

		// An unknown or null style falls back to the "normal" face.
		Typeface typeface = typefaces.get(style);
		if (typeface == null) {
			typeface = typefaces.get("normal");
		}
		return typeface;
	}

	/**
	 * Loads fonts for different styles.
	 * 
	 * @param c
	 *            - Context.
	 */
	private static void loadTypefaces(Context c) {
		// "normal" maps to the medium weight file, not the regular one; "regular" is a separate
		// key.
		typefaces = new HashMap<String, Typeface>();
		typefaces.put("thin",
				Typeface.createFromAsset(c.getAssets(), "roboto_thin.ttf"));
		typefaces.put("light",
				Typeface.createFromAsset(c.getAssets(), getLightFontName()));
		typefaces.put("normal",
				Typeface.createFromAsset(c.getAssets(), "roboto_medium.ttf"));
		typefaces.put("regular",
				Typeface.createFromAsset(c.getAssets(), "roboto_regular.ttf"));
		typefaces.put("bold",
				Typeface.createFromAsset(c.getAssets(), "roboto_bold.ttf"));
	}

	/**
	 * Returns light font name depending on the device API.
	 * 
	 * @return Light font name.
	 */
	private static String getLightFontName() {
		// If android version is less the JB MR1 - use medium thickness font
		// instead of light.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return "roboto_medium.ttf";
		}
		return "roboto_light.ttf";
	}
}
