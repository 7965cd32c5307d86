package com.jalrenia.util;

import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The {@link UrlTracking} class handles the tracking of different booking
 * partners on success actions.
 */
public class UrlTracking
{
    /**
     * Partner domains and confirmation paths are matched as case-insensitive substrings anywhere
     * in the url, query string included.
     */
    public static final String BOOKING_COM = "booking.com";
    public static final String BOOKING_COM_CONFIRMATION = "/confirmation";
    public static final String HOTELS_COM_1 = "hotels.com";
    public static final String HOTELS_COM_2 = "hoteis.com";
    public static final String HOTELS_COM_3 = "hoteles.com";
    public static final String HOTELS_COM_CONFIRMATION = "/confirmation.html";
    public static final String HOTELS_COM_EXPRESS_CONFIRMATION = "/partner_booking_confirmation.html";
    public static final String AMOMA_COM = "amoma.com";
    /**
     * The trailing question mark means only a confirmation url followed by a query string matches,
     * e.g. amoma.com/booking/confirmation?id=1.
     */
    public static final String AMOMA_COM_CONFORMATION = "/booking/confirmation?";
    public static final String AMOMA_COM_EXPRESS_CONFORMATION = "/booking/express-booking-confirmation";
    public static final String SNOOZEE_COM = "snoozee.com";
    public static final String SNOOZEE_COM_CONFORMATION = "/checkout/confirmation/";
    /**
     * This path starts with the normal Snoozee confirmation path, so it must be checked first;
     * otherwise express bookings would be logged as 1s.
     */
    public static final String SNOOZEE_COM_EXPRESS_CONFORMATION = "/checkout/confirmation/external";
    public static final String EXPEDIA = "expedia";
    public static final String EXPEDIA_CONFIRMATION = "HotelBookingConfirmation";

    /**
     * The action {@link #trackSuccessUrl(com.jalrenia.network.tracking.TrackingClient, String)} checks which
     * booking partner is involved and trigger tracking actions.
     * <p>
     * On a new action, simply add another partner and log him.
     *
     * @param trackingClient the {@link TrackingClient} instance.
     * @param url            the successful url
     */
    public static void trackSuccessUrl(final TrackingClient trackingClient, final String url)
    {
        // Is it a booking deal?
        final Map<Integer, String[]> logDetails = new HashMap<Integer, String[]>();

        // Expedia
        if (containsCaseInsensitive(url, EXPEDIA)
                && containsCaseInsensitive(url, EXPEDIA_CONFIRMATION))
        {
            // set booking details type for tracking, 1a
            logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1a"});
            // Branches are exclusive and the first matching partner wins: a hotels.com url without
            // a confirmation path tracks nothing and is not tested against booking.com, Amoma or
            // Snoozee.
            trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
        }
        // Hotels.com
        else if (containsCaseInsensitive(url, HOTELS_COM_1)
                || containsCaseInsensitive(url, HOTELS_COM_2)
                || containsCaseInsensitive(url, HOTELS_COM_3))
        {
            // The express path has an underscore, not a slash, before confirmation.html, so it
            // does not match this check and the two checks may be reordered.
            if (containsCaseInsensitive(url, HOTELS_COM_CONFIRMATION))
            {
                // set booking details type for tracking, 1b
                logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1b"});
                trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
            }
            else if (containsCaseInsensitive(url, HOTELS_COM_EXPRESS_CONFIRMATION))
            {
                // Express hotels.com bookings are logged with type 1ae.
                logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1ae"});
                trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
            }
        }
        // Booking.com
        else if (containsCaseInsensitive(url, BOOKING_COM)
                && containsCaseInsensitive(url, BOOKING_COM_CONFIRMATION))
        {
            // set booking details type for tracking, 1c
            logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1c"});
            // Any booking.com url containing /confirmation anywhere matches, including
            // /confirmation.html.
            trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
        }
        // Amoma
        else if (containsCaseInsensitive(url, AMOMA_COM))
        {
            // Express Deal Success Url
            if (containsCaseInsensitive(url, AMOMA_COM_EXPRESS_CONFORMATION))
            {
                // set booking details type for tracking, 1de
                logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1de"});
                trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
            }
            // Normal Deal Success Url
            else if (containsCaseInsensitive(url, AMOMA_COM_CONFORMATION))
            {
                // set booking details type for tracking, 1d
                logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1d"});
                trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
            }
        }
        // Snoozee
        else if (containsCaseInsensitive(url, SNOOZEE_COM))
        {
            // Express Deal Success Url
            if (containsCaseInsensitive(url, SNOOZEE_COM_EXPRESS_CONFORMATION))
            {
                // set booking details type for tracking, 1se
                logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1se"});
                trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
            }
            // Normal Deal Success Url
            else if (containsCaseInsensitive(url, SNOOZEE_COM_CONFORMATION))
            {
                // set booking details type for tracking, 1s
                logDetails.put(TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE, new String[]{"1s"});
                trackingClient.trackEventWithStrings(0, 0, TrackingParameter.CLICKOUT_WEBVIEW_URL, null, logDetails);
            }
        }
    }

    /**
     * Performs contains case insensitive, so the url can be in different cases.
     *
     * @param url     the url to find the part in
     * @param urlPart the url part to search for
     * @return true if found
     */
    private static boolean containsCaseInsensitive(final String url, final String urlPart)
    {
        // url must not be null. The whole url is lowercased again on every check.
        final String urlString = url.toLowerCase();
        final String urlPartString = urlPart.toLowerCase();
        return urlString.contains(urlPartString);
    }
}
