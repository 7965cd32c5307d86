/*
 * Loads the Tahoma font assets into a static map keyed by style name on the first request and
 * serves typefaces from that map afterwards. Any style not in the map, including null, gets the
 * "normal" entry.
 */
package com.jalrenia.trivagoui.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Font creating engine.
 */
abstract class TahomaTypeface {

	/** Tahoma fonts dictionary. */
	private static Map<String, Typeface> typefaces;

	public static Typeface getTypeface(Context context, String style) {
		if (typefaces == null) {
			loadTypefaces(context);
		}

		// A style that is not one of the five keys yields null here, so the "normal" entry is used
		// instead.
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
		typefaces = new HashMap<String, Typeface>();
		// Thin, light, normal and regular all load the same regular file; only bold uses a
		// different asset.
		typefaces.put(
				"thin",
				Typeface.createFromAsset(c.getAssets(),
						"tahoma_regular.ttf"));
		typefaces.put("light", Typeface.createFromAsset(c.getAssets(),
				"tahoma_regular.ttf"));
		typefaces.put("normal", Typeface.createFromAsset(c.getAssets(),
				"tahoma_regular.ttf"));
		typefaces.put("regular", Typeface.createFromAsset(c.getAssets(),
                "tahoma_regular.ttf"));
		typefaces.put("bold",
				Typeface.createFromAsset(c.getAssets(),
						"tahoma_bold.ttf"));
	}
}
