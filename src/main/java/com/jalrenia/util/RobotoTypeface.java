/*
 * Loads a set of Roboto typefaces from the app's assets once and keeps them in a static map keyed
 * by style name. Callers look up a style through getRobotoTypeface, and unknown styles fall back
 * to the "normal" entry.
 */
package com.jalrenia.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class RobotoTypeface {
    private static Map<String, Typeface> robotoTypefaces;

    public static Typeface getRobotoTypeface(Context pContext, String pTypefaceStyle) {
        // The map is built lazily on the first call, so the context passed then supplies the
        // assets for every later lookup.
        if(robotoTypefaces == null) {
            initializeTypefaces(pContext);
        }
        // return the required font or normal font in case the font is not found in map
        Typeface typeface = robotoTypefaces.get(pTypefaceStyle);
        // Also covers a null style, since the map has no null key. The fallback "normal" entry is
        // loaded from the medium font file, not the regular one.
        if(typeface == null) {
            typeface = robotoTypefaces.get("normal");
        }

        return typeface;
    }

    private static void initializeTypefaces(Context pContext) {
        robotoTypefaces = new HashMap<>();
        robotoTypefaces.put("thin", Typeface.createFromAsset(pContext.getAssets(), "roboto_thin.ttf"));
        // The file behind "light" depends on the API level; see getAdjustedLightFontWeight.
        robotoTypefaces.put("light", Typeface.createFromAsset(pContext.getAssets(), getAdjustedLightFontWeight()));
        robotoTypefaces.put("normal", Typeface.createFromAsset(pContext.getAssets(), "roboto_medium.ttf"));
        robotoTypefaces.put("regular", Typeface.createFromAsset(pContext.getAssets(), "roboto_regular.ttf"));
        robotoTypefaces.put("bold", Typeface.createFromAsset(pContext.getAssets(), "roboto_bold.ttf"));
        robotoTypefaces.put("condensed_regular", Typeface.createFromAsset(pContext.getAssets(), "robotocondensed_regular.ttf"));
        robotoTypefaces.put("condensed_bold", Typeface.createFromAsset(pContext.getAssets(), "robotocondensed_bold.ttf"));
    }

    private static String getAdjustedLightFontWeight() {
        String fontWeight = "roboto_medium.ttf";
        // On API 17 (JELLY_BEAN_MR1) and later this loads the light file. Below that, "light"
        // falls back to the medium file, the same file as "normal".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fontWeight = "roboto_light.ttf";
        }
        return fontWeight;
    }
}
