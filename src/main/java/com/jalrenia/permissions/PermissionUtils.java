/*
 * Decides whether the app still has to ask for fine location access before a search based on the
 * user's current location can run.
 */
package com.jalrenia.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalrenia.models.SuggestionType;
import com.jalrenia.util.TrivagoSearchManager;

@TargetApi(23)
public class PermissionUtils
{
    public static boolean hasFineLocationPermission(Context context)
    {
        // Before Android 6.0 permissions are granted at install time, so the check short-circuits
        // to true; checkSelfPermission exists only from API 23.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean needsLocationPermission(Context context)
    {
        boolean value = false;

        SuggestionType suggestionType;

        try
        {
            // A null anywhere in this chain, such as no region search parameter or no suggestion
            // yet, lands in the catch and yields false.
            suggestionType = TrivagoSearchManager.getInstance(context)
                    .getRegionSearchParameter()
                    .getSuggestion()
                    .getSuggestionType();
        }
        catch (NullPointerException npe)
        {
            // no search suggestion available yet
            return value;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // True only for a current-location suggestion while the permission is missing; any
            // other suggestion type needs nothing.
            value = suggestionType == SuggestionType.CURRENT_LOCATION && !hasFineLocationPermission(context);
        }

        return value;
    }
}
