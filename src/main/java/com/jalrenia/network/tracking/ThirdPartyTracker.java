/*
 * Sends analytics events to AppsFlyer and Firebase Analytics through static methods. Both checkout
 * methods build an "af_initiated_checkout" event from the stay length, the user locale and deal or
 * hotel data. Each then calls trackClickout, which rebuilds the trip details into a Firebase
 * "clickout" bundle. The remaining methods log tid retrieval, the app usage span and launch.
 */
package com.jalrenia.network.tracking;

import android.content.Context;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.RoomType;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ThirdPartyTracker {


    public static void trackTidRetrieved(Context context, String tid) {
        Map<String, Object> eventMap = new HashMap<>();
        // The tid is sent as given, including null.
        eventMap.put("tid", tid);
        AppsFlyerLib.getInstance().trackEvent(context, "tidRetrieved", eventMap);
    }

    public static void trackInitiatedCheckout(Context context, HotelDetails hotelDetails, IDeal selectedDeal) {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);
        AppSessionPreferences preferencess = apiConfig.getAppSessionPreferences();
        RegionSearchParameter regionSearchParameter = apiConfig.getSearchManager().getRegionSearchParameter();
        // Stay length is whole days from arrival to departure, truncated. For example, 72 hours
        // gives 3, while 71 hours gives 2.
        DateTime from = new DateTime(regionSearchParameter.getArrivalDate());
        DateTime to = new DateTime(regionSearchParameter.getDepartureDate());
        Duration duration = new Duration(from, to);
        Map<String, Object> eventMap = new HashMap<>();
        // The price is the deal's euro amount as a string, which matches the fixed EUR currency
        // below.
        eventMap.put("af_price", Integer.toString(selectedDeal.getEuroPrice()));
        eventMap.put("af_content_id", hotelDetails.getHotelId());
        eventMap.put("af_quantity", duration.getStandardDays());
        eventMap.put("af_currency", "EUR");
        eventMap.put("partner", selectedDeal.getPartnerName());
        eventMap.put("region", preferencess.getUserLocale().getLocale().getCountry());
        eventMap.put("language", preferencess.getUserLocale().getLocale().getLanguage());
        // A new random UUID is made per event, so repeated checkouts get different order ids.
        eventMap.put("af_order_id", UUID.randomUUID().toString());
        AppsFlyerLib.getInstance().trackEvent(context, "af_initiated_checkout", eventMap);
        // Each initiated checkout is followed by a Firebase clickout for the same hotel and deal.
        ThirdPartyTracker.trackClickout(context, hotelDetails.getHotelId(), selectedDeal);
    }

    public static void trackCheckoutFromHotel(Context context, Integer hotelId) {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);
        AppSessionPreferences preferencess = apiConfig.getAppSessionPreferences();
        TrivagoSearchManager searchManager = apiConfig.getSearchManager();
        // The hotel is dereferenced without a null check, so hotelId must be found by the search
        // manager.
        IHotel hotel = searchManager.findHotelById(hotelId);
        DateTime from = new DateTime(searchManager.getRegionSearchParameter().getArrivalDate());
        DateTime to = new DateTime(searchManager.getRegionSearchParameter().getDepartureDate());
        Duration duration = new Duration(from, to);
        Map<String, Object> eventMap = new HashMap<>();
        // With no deal, af_price carries the hotel's rate id and partner carries its region name.
        // trackClickout does the same because it gets a null deal.
        eventMap.put("af_price", hotel.getRateId());
        eventMap.put("af_content_id", hotel.getHotelId());
        eventMap.put("af_quantity", duration.getStandardDays());
        eventMap.put("af_currency", "EUR");
        eventMap.put("partner", hotel.getRegionName());
        eventMap.put("region", preferencess.getUserLocale().getLocale().getCountry());
        eventMap.put("language", preferencess.getUserLocale().getLocale().getLanguage());
        eventMap.put("af_order_id", UUID.randomUUID().toString());
        AppsFlyerLib.getInstance().trackEvent(context, "af_initiated_checkout", eventMap);
        ThirdPartyTracker.trackClickout(context, hotel.getHotelId(), null);
    }

    /**
     * Builds the Firebase clickout bundle from the search parameters, the found hotel and the
     * session. When selectedDeal is null, hotel fields are used instead of deal fields. The hotel
     * must be found, since its fields are read unguarded.
     */
    private static void trackClickout(Context context, Integer hotelId, IDeal selectedDeal) {
        ApiDependencyConfiguration apiConfig = ApiDependencyConfiguration.getInstance(context);
        AppSessionPreferences preferencess = apiConfig.getAppSessionPreferences();
        TrivagoSearchManager searchManager = apiConfig.getSearchManager();
        RegionSearchParameter searchParameters = searchManager.getRegionSearchParameter();
        IHotel hotel = searchManager.findHotelById(hotelId);

        Calendar arrivalDate = searchParameters.getArrivalDate();
        Calendar dateOfDeparture = searchParameters.getDepartureDate();
        // Formats dates as eight digits, year then month then day, with no separators.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Uses the same truncated whole-day count as the checkout event, computed here from the
        // calendars' epoch milliseconds.
        Duration duration = new Duration(arrivalDate.getTime().getTime(), dateOfDeparture.getTime().getTime());
        Calendar today = CalendarUtils.getCurrentCalendar();
        // daysToCheckIn is the difference from the current calendar to arrival, in days.
        long daysToCheckIn = CalendarUtils.getDifference(today, arrivalDate, TimeUnit.DAYS);
        RoomType roomType = searchParameters.getRoomType();

        Bundle bundle = new Bundle();

        // A null hotelId becomes 0, widened to long.
        bundle.putLong("itemId", Optional.ofNullable(hotelId).orElse(0));
        bundle.putInt("pathId", Optional.ofNullable(searchManager.getSuggestionId()).orElse(0));
        bundle.putString("checkInDate", format.format(arrivalDate.getTime()));
        bundle.putString("checkOutDate", format.format(dateOfDeparture.getTime()));
        bundle.putLong("daysToCheckIn", daysToCheckIn);
        bundle.putLong("lengthOfStay", Optional.ofNullable(duration.getStandardDays()).orElse(0L));
        bundle.putInt("starCategory", Optional.ofNullable(hotel.getCategory()).orElse(0));
        bundle.putString("ratingCategory", Optional.ofNullable(hotel.getRating()).orElse(""));
        bundle.putString("currencyCode", Optional.ofNullable(hotel.getCurrency()).orElse(""));
        // Partner and rate come from the deal when present, with the euro price turned into a
        // string.
        bundle.putString("partner", selectedDeal != null ? selectedDeal.getPartnerName() : hotel.getRegionName());
        bundle.putString("itemRate", selectedDeal != null ? String.valueOf(selectedDeal.getEuroPrice()) : hotel.getRateId());
        bundle.putString("roomType", roomType != null ? roomType.getTrackingId() : "");
        // guestCount is "1" for SINGLE, "2" for DOUBLE and "adults, children" for MULTI, and empty
        // when roomType is null. Any other room type adds no guestCount.
        if(roomType != null) {
            switch (roomType) {
                case SINGLE:
                    bundle.putString("guestCount", "1");
                    break;
                case DOUBLE:
                    bundle.putString("guestCount", "2");
                    break;
                case MULTI:
                    List<MultiRoom> multiRooms = searchParameters.getRooms();
                    int adults = 0;
                    int children = 0;
                    if (multiRooms != null) {
                        for (MultiRoom multiRoom : multiRooms) {
                            adults += multiRoom.getAdults();
                            // Children are counted by list size, so getChildren must not return
                            // null. Two rooms with 2 adults plus 1 child and 1 adult plus none
                            // give "3, 1".
                            children += multiRoom.getChildren().size();
                        }
                    }
                    bundle.putString("guestCount", adults + ", " + children);
                    break;
            }
        }else {
            bundle.putString("guestCount", "");
        }
        // A null country code or session id is sent as an empty string.
        bundle.putString("locale", Optional.ofNullable(preferencess.getUserLocale().getCountryCode()).orElse(""));
        bundle.putString("sessionId", Optional.ofNullable(preferencess.getSessionId()).orElse(""));

        FirebaseAnalytics.getInstance(context).logEvent("clickout", bundle);

    }

    public static void trackAppUsage(Context context, long sessionStart) {
        // Both ends are whole seconds, and sessionStart must be epoch milliseconds. For example, a
        // start of 1,000,500 ms and a now of 1,061,200 ms give 1000 and 1061, for a duration of
        // 61.
        long currentTime = System.currentTimeMillis() / 1000;
        long startInSeconds = sessionStart / 1000;
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_event_start", startInSeconds);
        eventValue.put("af_event_end", currentTime);
        eventValue.put("duration", (int) (currentTime - startInSeconds));
        AppsFlyerLib.getInstance().trackEvent(context, "appUsage", eventValue);
    }

    public static void trackLaunch(Context context) {
        // The launch event carries no values.
        AppsFlyerLib.getInstance().trackEvent(context, "launch", null);
    }

}
