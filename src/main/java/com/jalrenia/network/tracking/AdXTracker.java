/*
 * Sends analytics and retargeting events through the AdXConnect SDK, in release builds only: every
 * public method first asks a new VersionProvider for the build type and otherwise does nothing.
 * Simple events are single getAdXConnectEventInstance calls with a string value. Retargeting
 * events look up a partner id by locale, then call start, set parameters and send, in that order.
 * Counts live in two places: a static per-process search count, and lifetime sale and search
 * totals in the private adxPreferences SharedPreferences file.
 */
package com.jalrenia.network.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.AdX.tag.AdXConnect;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.providers.VersionProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdXTracker {

    private static final String ADX_PREFERENCES = "adxPreferences";
    private static final String ADX_PREFERENCES_SALES_FOR_USER_TOTAL_KEY = "salesForUserTotal";
    private static final String ADX_PREFERENCES_SEARCHES_FOR_USER_TOTAL_KEY = "searchesForUserTotal";
    /**
     * Dates go out as a four-digit year, two-digit month and two-digit day with no separators. The
     * fixed US locale keeps the output independent of the device locale.
     */
    private static final String ADX_DATE_FORMAT = "yyyyMMdd";

    private static final Locale ADX_DATE_LOCALE = Locale.US;

    /**
     * Both US locales share one partner id. A locale not listed gets null from the lookup, so the
     * retargeting methods send nothing for it.
     */
    private static final Map<TrivagoLocale, Integer> CRITEO_PARTNER_IDS = new HashMap<>();
    static {
        CRITEO_PARTNER_IDS.put(TrivagoLocale.GERMANY, 1619);
        CRITEO_PARTNER_IDS.put(TrivagoLocale.SPAIN, 2255);
        CRITEO_PARTNER_IDS.put(TrivagoLocale.ITALY, 2256);
        CRITEO_PARTNER_IDS.put(TrivagoLocale.FRANCE, 2257);
        CRITEO_PARTNER_IDS.put(TrivagoLocale.UK, 2258);
        CRITEO_PARTNER_IDS.put(TrivagoLocale.USA_ENGLISH, 12526);
        CRITEO_PARTNER_IDS.put(TrivagoLocale.USA_SPANISH, 12526);
    }

    // number of searches in current app session
    private static int numberOfSearchesSinceAppStart = 0;

    /**
     * Unlike the other events, the launch call passes tid as a fifth argument.
     */
    public static void trackAppLaunch(Context context, String tid) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            AdXConnect.getAdXConnectEventInstance(context, "Launch", "", "", tid);
        }
    }

    public static void trackSale(Context context) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            // Reads the stored total, pre-increments it for the event value and stores it back. A
            // stored 4 sends "5" and saves 5. apply() writes to disk asynchronously.
            int salesForUser = preferences(context).getInt(ADX_PREFERENCES_SALES_FOR_USER_TOTAL_KEY, 0);
            AdXConnect.getAdXConnectEventInstance(context, "Sale", Integer.toString(++salesForUser), "");
            preferences(context).edit().putInt(ADX_PREFERENCES_SALES_FOR_USER_TOTAL_KEY, salesForUser).apply();
        }
    }

    public static void trackItemSelected(Context context, IHotel hotel) {
        // Skips a null hotel or one without an id, so the toString() call below never sees null.
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE &&
                hotel != null && hotel.getHotelId() != null) {
            AdXConnect.getAdXConnectEventInstance(context, "item_id_selected", hotel.getHotelId().toString(), "");
        }
    }

    public static void trackNumberOfSearches(Context context) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            // Both counters grow by one per call. With 10 searches stored and two earlier this
            // session, the events carry "3" and "11", and 11 is saved. The session count restarts
            // at 0 in each new process, while the total persists.
            int searchesForUserTotal = preferences(context).getInt(ADX_PREFERENCES_SEARCHES_FOR_USER_TOTAL_KEY, 0);
            searchesForUserTotal += 1;
            numberOfSearchesSinceAppStart += 1;

            AdXConnect.getAdXConnectEventInstance(context, "numberOfSearches", Integer.toString(numberOfSearchesSinceAppStart), "");
            AdXConnect.getAdXConnectEventInstance(context, "searchesForUserTotal", Integer.toString(searchesForUserTotal), "");
            preferences(context).edit().putInt(ADX_PREFERENCES_SEARCHES_FOR_USER_TOTAL_KEY, searchesForUserTotal).apply();
        }
    }

    public static void trackPathIdSelected(Context context, Integer pathId) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE && pathId != null) {
            AdXConnect.getAdXConnectEventInstance(context, "path_id_selected", pathId.toString(), "");
        }
    }

    public static void trackChangeOfArrivalDate(Context context, Calendar arrivalDate) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE && arrivalDate != null) {
            // A new formatter is built on each call instead of sharing one, because
            // SimpleDateFormat is not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat(ADX_DATE_FORMAT, ADX_DATE_LOCALE);
            String arrivalDateString = dateFormat.format(arrivalDate.getTime());
            AdXConnect.getAdXConnectEventInstance(context, "startDate", arrivalDateString, "");
        }
    }

    public static void trackChangeOfDepartureDate(Context context, Calendar departureDate) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE && departureDate != null) {
            // Uses the same format as the arrival date but is sent as endDate.
            SimpleDateFormat dateFormat = new SimpleDateFormat(ADX_DATE_FORMAT, ADX_DATE_LOCALE);
            String departureDateString = dateFormat.format(departureDate.getTime());
            AdXConnect.getAdXConnectEventInstance(context, "endDate", departureDateString, "");
        }
    }

    public static void trackDeeplinkAction(Context context, String deeplinkAction) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE && deeplinkAction != null) {
            AdXConnect.getAdXConnectEventInstance(context, "DeepLinkLaunch", deeplinkAction, "");
        }
    }

    public static void trackViewHomepageRetargetingEvent(Context context, TrivagoLocale locale) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            // Nothing is sent for a locale without a partner id.
            Integer partnerId = getCriteoPartnerIdForLocale(locale);
            if (partnerId != null) {
                // The extended event must be started before its parameters are set, and it is sent
                // last. The partner id goes under the name "a".
                AdXConnect.startNewExtendedEvent(context);
                AdXConnect.setEventParameterOfName("a", partnerId);
                AdXConnect.sendExtendedEvent(0);
            }
        }
    }

    public static void trackViewListingRetargetingEvent(Context context, TrivagoLocale locale, List<IHotel> hotelList) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            Integer partnerId = getCriteoPartnerIdForLocale(locale);
            if (partnerId != null) {
                AdXConnect.startNewExtendedEvent(context);
                AdXConnect.setEventParameterOfName("a", partnerId);

                // Adds at most the first three hotels' ids. A list of five adds three, a list of
                // one adds one, and an empty list adds none. hotelList and those ids must be
                // non-null, or a NullPointerException is thrown.
                for (int i = 0; i < Math.min(3, hotelList.size()); i++) {
                    AdXConnect.addProductToList(hotelList.get(i).getHotelId().toString());
                }
                AdXConnect.sendExtendedEvent(3);
            }
        }
    }

    public static void trackViewProductRetargetingEvent(Context context, TrivagoLocale locale, String hotelId) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            Integer partnerId = getCriteoPartnerIdForLocale(locale);
            if (partnerId != null) {
                AdXConnect.startNewExtendedEvent(context);
                AdXConnect.setEventParameterOfName("a", partnerId);
                AdXConnect.setEventParameter(2, hotelId);
                AdXConnect.sendExtendedEvent(2);
            }
        }
    }

    public static void trackConfirmationRetargetingEvent(Context context, TrivagoLocale locale, String hotelId, Integer price) {
        if (new VersionProvider(context).getBuildType() == VersionProvider.VersionProviderBuildType.RELEASE) {
            Integer partnerId = getCriteoPartnerIdForLocale(locale);
            if (partnerId != null) {
                AdXConnect.startNewExtendedEvent(context);
                AdXConnect.setEventParameterOfName("a", partnerId);
                AdXConnect.setEventParameter(9, 1);
                // price is unboxed with intValue(), so a null price throws NullPointerException.
                AdXConnect.addProductToList(hotelId, price.intValue(), 1);
                AdXConnect.sendExtendedEvent(5);
            }
        }
    }

    /**
     * Every caller gets the same private file by name, so the totals are shared across all calls.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(ADX_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for a null locale or for one missing from the map.
     */
    private static Integer getCriteoPartnerIdForLocale(TrivagoLocale locale) {
        return CRITEO_PARTNER_IDS.get(locale);
    }
}
