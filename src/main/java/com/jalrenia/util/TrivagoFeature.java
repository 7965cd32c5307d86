package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.util.providers.VersionProvider;

import java.util.Arrays;
import java.util.List;

/**
 * The enum {@link TrivagoFeature} gives the possiblity
 * the deactivate parts of the app according to selected
 * view mode.
 */
public enum TrivagoFeature
{
    MEMBER_AREA;

    /**
     * Returns true if specified feature is active for current variant of app.
     *
     * @param feature {@link TrivagoFeature}
     * @param context
     * @return
     */
    public static boolean isActive(final TrivagoFeature feature, final Context context)
    {
        final List<TrivagoFeature> features = activeFeatures(context);

        // A null or empty feature list means no feature is active.
        return null != features && !features.isEmpty() ? features.contains(feature) : false;
    }

    /**
     * Returns true if specified feature is inactive for current variant of app.
     *
     * @param feature
     * @param context
     * @return
     */
    public static boolean isInactive(final TrivagoFeature feature, final Context context)
    {
        return !isActive(feature, context);
    }

    /**
     * Returns list of active features functions for current installation.
     * Release builds only get the member area, all other builds get every feature.
     *
     * @param context
     */
    public static List<TrivagoFeature> activeFeatures(final Context context)
    {
        final VersionProvider vp = new VersionProvider(context);

        // With MEMBER_AREA as the only constant, release and other builds currently get the same
        // list; the split only matters once more features are added.
        return vp.isReleaseBuild() ? Arrays.asList(MEMBER_AREA) : allFeatures();
    }

    /**
     * {@code allFeatures} returns list of all existing features, no matter if they are
     * active or not.
     *
     * @return
     */
    public static List<TrivagoFeature> allFeatures()
    {
        // The returned list is fixed-size: add or remove throws UnsupportedOperationException.
        return Arrays.asList(TrivagoFeature.values());
    }
}
