/*
 * Sends one tracking event for each sort-order change: the sort-order-changed parameter, the code
 * of the chosen order, and the search manager's current suggestion id. The code is read when the
 * event is sent.
 */
package com.jalrenia.network.tracking;

import android.content.Context;

import com.jalrenia.models.OrderType;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

/**
 * Tracks a change of the sort order, with the codes the filter panel sends for it: 1 relevance,
 * 5 rating, 6 price, 7 distance.
 */
public class SortingTracker {

    public static void trackOrderChange(Context context, OrderType orderType) {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);
        apiConfig.getTrackingClient().trackEvent(0, apiConfig.getSearchManager().getSuggestionId(),
                TrackingParameter.SORT_ORDER_CHANGED.intValue(), trackingCode(orderType));
    }

    private static String trackingCode(OrderType orderType) {
        // Each order shares its code with its FOCUS_ON_ variant, and every other value falls to
        // "1". A null order type throws a NullPointerException at this switch.
        switch (orderType) {
            case RATING:
            case FOCUS_ON_RATING:
                return "5";
            case PRICE:
            case FOCUS_ON_PRICE:
                return "6";
            case DISTANCE:
            case FOCUS_ON_DISTANCE:
                return "7";
            default:
                return "1";
        }
    }
}
