package com.jalrenia.network.tracking;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.TrivagoSearchManager;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * This class offers all apps flyer related tracking methods.
 */
public class AppsFlyerTracker
{
    /**
     * The {@link #trackTID(android.content.Context, String)} method tracks the tid which has been stored on the android device.
     *
     * @param context a valid {@link android.content.Context}
     * @param tid     a tid which has been stored on the phone
     */
    public static void trackTID(final Context context, final String tid)
    {
        // Apps flyers parameter
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The tid is forwarded as given; a null value is still put into the map.
        eventValue.put("tid", tid);
        AppsFlyerLib.getInstance().trackEvent(context, "tidRetrieved", eventValue);
    }


    /**
     * The {@link #trackClickout(android.content.Context, com.jalrenia.models.HotelDetails, com.jalrenia.models.interfaces.IDeal)} method calculates all
     * necessary values from {@link IDeal} and {@link HotelDetails} and adjust all those to the method call.
     *
     * @param context      a valid {@link android.content.Context}
     * @param hotelDetails the {@link HotelDetails} of the clicked out hotel
     * @param deal         the {@link IDeal} of the tapped deal
     */
    public static void trackClickout(final Context context, final HotelDetails hotelDetails,
                                     final IDeal deal)
    {
        // Both clickout variants send the same keys to the same af_initiated_checkout event, so
        // keep them in step when adding or renaming a key.
        AppSessionPreferences sessionPreferences = new AppSessionPreferences(context);
        DateTime arrivalDate = new DateTime(TrivagoSearchManager.getInstance(context).getRegionSearchParameter()
                .getArrivalDate());
        DateTime departureDate = new DateTime(TrivagoSearchManager.getInstance(context).getRegionSearchParameter()
                .getDepartureDate());
        // Nights are whole 24-hour days between the search dates, truncated. 48 hours gives 2, a
        // 47-hour span across a daylight-saving change gives 1, and a departure before arrival
        // gives a negative count.
        Duration numberOfNights = new Duration(arrivalDate, departureDate);

        // Apps flyers parameter
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The price is taken in euro, which is why CURRENCY is fixed to EUR; changing the price
        // source means changing the currency too.
        eventValue.put("PRICE", deal.getEuroPrice());
        eventValue.put("CONTENT_ID", hotelDetails.getHotelId());
        // calculate days from arrival to departure date
        eventValue.put("QUANTITY", numberOfNights.getStandardDays());
        eventValue.put("CURRENCY", "EUR");
        // for a more detailed description of the clickout we add the used partner to the tracking
        eventValue.put("partner", deal.getPartnerName());
        // Display names are localized to the device default locale, so the same user locale can
        // produce different strings on differently configured devices.
        eventValue.put("region", sessionPreferences.getUserLocale().getLocale().getDisplayCountry());
        eventValue.put("language", sessionPreferences.getUserLocale().getLocale().getDisplayLanguage());

        AppsFlyerLib.getInstance().trackEvent(context,
                "af_initiated_checkout", eventValue);
    }

    /**
     * The {@link #trackClickout(android.content.Context, com.jalrenia.models.interfaces.IHotel)} method calculates all
     * necessary values from {@link IHotel} and adjust all those to the method call.
     *
     * @param context a valid {@link android.content.Context}
     * @param hotel   the {@link IHotel} of the clicked out hotel
     */
    public static void trackClickout(final Context context, final IHotel hotel)
    {
        AppSessionPreferences sessionPreferences = new AppSessionPreferences(context);
        DateTime arrivalDate = new DateTime(TrivagoSearchManager.getInstance(context).getRegionSearchParameter()
                .getArrivalDate());
        DateTime departureDate = new DateTime(TrivagoSearchManager.getInstance(context).getRegionSearchParameter()
                .getDepartureDate());
        Duration numberOfNights = new Duration(arrivalDate, departureDate);

        // Apps flyers parameter
        Map<String, Object> eventValue = new HashMap<String, Object>();

        eventValue.put("PRICE", hotel.getRateId());
        eventValue.put("CONTENT_ID", hotel.getHotelId());
        // calculate days from arrival to departure date
        eventValue.put("QUANTITY", numberOfNights.getStandardDays());
        eventValue.put("CURRENCY", "EUR");
        // for a more detailed description of the clickout we add the used partner to the tracking
        eventValue.put("partner", hotel.getRegionName());
        // Here region is the locale's country code, for example "DE", not a display name as in the
        // deal variant.
        eventValue.put("region", sessionPreferences.getUserLocale().getLocale().getCountry());
        eventValue.put("language", sessionPreferences.getUserLocale().getLocale().getDisplayLanguage());

        AppsFlyerLib.getInstance().trackEvent(context,
                "af_initiated_checkout", eventValue);
    }

    /**
     * The {@link #trackAppUsageTime(android.content.Context, long)} method tracks
     * the time between the given session start and now.
     *
     * @param context            a valid {@link android.content.Context}
     * @param startSessionMillis the start of the app session in milliseconds
     */
    public static void trackAppUsageTime(final Context context, final long startSessionMillis)
    {
        // start date of app session
        long appUsageStartedAt = startSessionMillis / 1000;
        // end date of app sessions, this will be the time of pausing
        long appUsageEndedAt = System.currentTimeMillis() / 1000;

        // Apps flyers parameter
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Both timestamps are whole seconds, each truncated separately. A start of 1,000,500 ms
        // and an end of 1,061,200 ms give 1000 and 1061, so duration is 61.
        eventValue.put("af_event_start", appUsageStartedAt);
        eventValue.put("af_event_end", appUsageEndedAt);
        eventValue.put("duration", (int) (appUsageEndedAt - appUsageStartedAt));

        AppsFlyerLib.getInstance().trackEvent(context, "appUsage", eventValue);
    }

    /**
     * The {@link #trackAppLaunch(android.content.Context)} method tracks the launch of the application as Apps Flyers
     * specifies it.
     *
     * @param context a valid {@link android.content.Context}
     */
    public static void trackAppLaunch(final Context context)
    {
        AppsFlyerLib.getInstance().trackEvent(context, "launch", null);
    }
}
