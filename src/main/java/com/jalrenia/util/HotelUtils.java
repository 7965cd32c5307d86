package com.jalrenia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jalrenia.adapter.IntentInfoAdapter;
import com.jalrenia.models.RatingGfx;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Provides utility functions for hotel related mechanisms.
 * This helper class provides functions to extract various hotel data.
 */
public class HotelUtils {

    /**
     * Extracts the price value from a json item.
     *
     * @param array JSON Array
     * @param index item index
     * @return price value
     */
    public static String getPriceValue(JSONArray array, int index) {
        // Returns null after printing the stack trace when the index, the "price" object or its
        // "value" is missing.
        String priceValue = null;

        try {
            priceValue = array.getJSONObject(index).getJSONObject("price").getString("value");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return priceValue;
    }

    /**
     * Extracts the price value converted to EUR from a json item.
     *
     * @param array JSON Array
     * @param index item index
     * @return price value
     */
    public static String getEuroPriceValue(JSONArray array, int index) {
        // Same failure rule as getPriceValue, reading "euroValue" instead.
        String priceValue = null;

        try {
            priceValue = array.getJSONObject(index).getJSONObject("price").getString("euroValue");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return priceValue;
    }

    /**
     * Creates a RatingGFX result by parsing the overallLiking and category range of a hotel.
     *
     * @param overallLiking hotels overall liking
     * @param categoryRange hotels category range
     * @return rating graphics type
     */
    public static RatingGfx getRatingGraphic(Integer overallLiking, Integer categoryRange)
    {
        // The index selects a RatingGfx by ordinal, so enum order matters. 0 is used when both
        // inputs are null, and 1 to 5 are the liking buckets.
        Integer index = 0;

        // Liking buckets apply only when categoryRange is missing or outside 0..5 and liking is
        // non-zero. For example, 7500 gives 3 and 9000 gives 5. Otherwise a non-null categoryRange
        // becomes the index unchanged.
        if ((categoryRange == null || categoryRange < 0 || categoryRange > 5)
            && (overallLiking != null && overallLiking != 0))
        {
            if (overallLiking <= 7049)
            {
                index = 1;
            }
            else if (overallLiking > 7049 && overallLiking <= 7449)
            {
                index = 2;
            }
            else if (overallLiking > 7449 && overallLiking <= 7749)
            {
                index = 3;
            }
            else if (overallLiking > 7749 && overallLiking <= 8049)
            {
                index = 4;
            }
            else
            {
                index = 5;
            }
        }
        else if (categoryRange != null)
        {
            index = categoryRange;
        }

        return RatingGfx.values()[index];
    }

    /**
     * Builds and shows a dialog with available hotel navigation apps.
     *
     * @param context context
     * @param navigationIntent intent
     * @param trackingCategory tracking category
     * @param trackingAction tracking action
     * @return alert dialog
     */
    public static AlertDialog showIntentChooser(final Context context,
                                                final Intent navigationIntent,
                                                final Integer trackingCategory,
                                                final Integer trackingAction) {

        final TrackingClient trackingClient = ApiDependencyConfiguration.getInstance(context).getTrackingClient();

        // When no app can handle the intent, nothing is started and null is returned.
        if (navigationIntent.resolveActivity(context.getPackageManager()) != null)
        {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(navigationIntent, 0);

            // With other than exactly one handler, a chooser is shown. Clicking an item tracks
            // that app's code and starts an intent built for it.
            if (resolveInfoList.size() != 1 ){
                // show chooser dialog
                // IntentInfoAdapter wraps intent resolving.
                final List<ResolveInfo> finalResolveInfoList = resolveInfoList;
                final IntentInfoAdapter intentInfoAdapter = new IntentInfoAdapter(context, android.R.layout.simple_gallery_item, finalResolveInfoList);
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setAdapter(intentInfoAdapter, (dialogInterface, i) -> {
                            String navigationAppName = getNavigationAppCode(finalResolveInfoList.get(i).activityInfo.packageName);
                            trackingClient.trackEvent(trackingCategory, trackingAction, TrackingParameter.NAVIGATION_APP, navigationAppName);
                            context.startActivity(intentInfoAdapter.createIntentForItem(navigationIntent, i));
                        })
                        .setTitle(context.getResources().getString(R.string.open_with))
                        .create();
                alertDialog.show();

                return alertDialog;
            }
            else
            {
                // A single handler is tracked and started directly with no dialog, and null is
                // still returned.
                String navigationAppName = getNavigationAppCode(resolveInfoList.get(0).activityInfo.packageName);

                trackingClient.trackEvent(trackingCategory, trackingAction, TrackingParameter.NAVIGATION_APP, navigationAppName);

                // only one possible way to handle intent. No choser needed.
                context.startActivity(navigationIntent);
            }
        }

        return null;
    }

    /**
     * Get navigation app id from package name
     * @param packageName app package name
     * @return app id
     */
    public static String getNavigationAppCode(String packageName)
    {
        // Codes come back as decimal strings. Every package starting with com.navigon shares "5",
        // and any unlisted package gets "6".
        if (packageName == null)
        {
            return null;
        }
        else if (packageName.equals("com.google.android.apps.maps"))
        {
            return Integer.toString(2);
        }
        else if (packageName.equals("com.google.earth"))
        {
            return Integer.toString(3);
        }
        else if (packageName.equals("com.waze"))
        {
            return Integer.toString(4);
        }
        else if (packageName.startsWith("com.navigon"))
        {
            return Integer.toString(5);
        }
        else
        {
            return Integer.toString(6);
        }

    }

    /**
     * Gets a color according to a given rating representing a value for the color to be chosen.
     * @param context context used to resolve the colors.
     * @param rating of hotel.
     * @return int value for color.
     */
    public static int getRatingColor(Context context, int rating) {
        // Uses the same bucket edges as getRatingGraphic, e.g. 7449 is orange and 7450 is light
        // green. Negative ratings get their own light colour.
        if (rating < 0) {
            return context.getResources().getColor(R.color.trv_juri_very_light);
        } else if (rating <= 7049) {
            return context.getResources().getColor(R.color.trv_red);
        } else if (rating > 7049
                && rating <= 7449) {
            return context.getResources().getColor(R.color.trv_orange);
        } else if (rating > 7449
                && rating <= 7749) {
            return context.getResources().getColor(R.color.trv_green_light);
        } else if (rating > 7749
                && rating <= 8049) {
            return context.getResources().getColor(R.color.trv_green);
        } else {
            return context.getResources().getColor(R.color.trv_green_dark);
        }
    }
}
