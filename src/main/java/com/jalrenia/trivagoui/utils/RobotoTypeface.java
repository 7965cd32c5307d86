/*
 * Maps font style names to Roboto typefaces loaded from the app's asset folder. The whole table is
 * built lazily on the first lookup and kept in a static map for the rest of the process, and any
 * name it does not know falls back to the "normal" entry.
 */
package com.jalrenia.trivagoui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class RobotoTypeface {

    /**
     * Stays null until the first getRobotoTypeface call fills it; after that, the context passed
     * by later calls is not used.
     */
    private static Map<String, Typeface> robotoTypefaces = null;

    public static Typeface getRobotoTypeface(final Context context, final String typefacName) {
        if (robotoTypefaces == null) {
            initializeTypefaces(context);
        }

        Typeface result = robotoTypefaces.get(typefacName);
        // A name with no entry misses the map, so a call with "italic" returns the "normal"
        // typeface, which is loaded from roboto_medium.ttf.
        if (result == null) {
            result = robotoTypefaces.get("normal");
        }

        return result;
    }

    private static void initializeTypefaces(final Context context) {
        robotoTypefaces = new HashMap<>();
        robotoTypefaces.put("thin", Typeface.createFromAsset(context.getAssets(), "roboto_thin.ttf"));
        robotoTypefaces.put("light", Typeface.createFromAsset(context.getAssets(), getAdjustedLightFontWeight()));
        robotoTypefaces.put("normal", Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf"));
        robotoTypefaces.put("regular", Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf"));
        robotoTypefaces.put("bold", Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf"));
        robotoTypefaces.put("condensed_regular", Typeface.createFromAsset(context.getAssets(), "robotocondensed_regular.ttf"));
        robotoTypefaces.put("condensed_bold", Typeface.createFromAsset(context.getAssets(), "robotocondensed_bold.ttf"));
    }

    private static String getAdjustedLightFontWeight() {
        // Below API level 17 the "light" style gets the medium font file, so "light" and "normal"
        // look the same on those devices.
        return Build.VERSION.SDK_INT < 17 ? "roboto_medium.ttf" : "roboto_light.ttf";
    }
}
