/*
 * Robolectric tests of what follows a clickout, against the StubServer that a HotelDetailsJobTest
 * instance starts and stops. They cover a deal opening the partner's page in WebBrowserActivity,
 * with back and forward buttons and a tracked booking, and which confirmation URLs UrlTracking
 * reports with which booking type. They also check the tracking link used when the API_V2 test is
 * on, and the spider check the details screen opens when the backend requires a captcha. The
 * booking events are read back from the trackings the server recorded.
 */
package com.jalrenia.activities;

import static com.jalrenia.activities.HotelDetailsJobTest.browse;
import static com.jalrenia.activities.HotelDetailsJobTest.idle;
import static com.jalrenia.activities.HotelDetailsJobTest.laidOut;
import static com.jalrenia.activities.HotelDetailsJobTest.loadedUrl;
import static com.jalrenia.activities.HotelDetailsJobTest.tab;
import static com.jalrenia.activities.HotelDetailsJobTest.texts;
import static com.jalrenia.activities.HotelDetailsJobTest.waitFor;
import static com.jalrenia.activities.HotelDetailsJobTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalrenia.models.ABCTest;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.UrlTracking;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Clickout to the partner's page in the in-app browser, spider check, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ClickoutAndSpiderJobTest {

    /**
     * The plain instance serves as the fixture. Its setUp resets the app's singletons and starts a
     * server, its helpers run the search and open the details, and its tearDown waits for open
     * requests and stops the server.
     */
    private final HotelDetailsJobTest fixture = new HotelDetailsJobTest();

    @Before
    public void setUp() throws Exception {
        fixture.setUp();
    }

    @After
    public void tearDown() throws Exception {
        fixture.tearDown();
    }

    @Test
    public void aDealOpensThePartnersPageWithBackForwardAndTheBookingIsTracked() throws Exception {
        HotelDetailsActivity details = fixture.openDetails(0);
        fixture.waitForCompleteDeals();
        IDeal deal = fixture.searchManager.getDeals().get(1);
        RecyclerView deals = (RecyclerView) laidOut(tab(details, 0).getView().findViewById(R.id.recyclerView));
        // Clicks each row whose texts contain the partner name in brackets, the form texts() gives
        // a TextView; that click must start the browser intent read below.
        for (int i = 0; i < deals.getChildCount(); i++) {
            if (texts(deals.getChildAt(i)).contains("[" + deal.getPartnerName() + "]")) {
                deals.getChildAt(i).performClick();
            }
        }
        WebBrowserActivity browser = browse(shadowOf(details).getNextStartedActivity());
        assertEquals(deal.getLink(), loadedUrl(browser));
        assertEquals(HotelDetailsJobTest.HOTEL, HotelDetailsJobTest.text(browser.findViewById(R.id.actionbarTitle)));
        WebView page = webView(browser);
        ShadowWebView web = shadowOf(page);
        // The shadow keeps history only through these calls; pushing the deal's URL makes it the
        // entry that back returns to.
        web.pushEntryToHistory(deal.getLink());

        // The partner's page leads on to its booking confirmation (the WebView's part played here).
        String confirmation = "https://secure." + UrlTracking.BOOKING_COM + UrlTracking.BOOKING_COM_CONFIRMATION + "?id=1";
        // Runs the page client's callbacks for the first page. The confirmation URL is then loaded
        // and pushed, which leaves two history entries, the confirmation being the last.
        web.performSuccessfulPageLoadClientCallbacks();
        page.loadUrl(confirmation);
        web.pushEntryToHistory(confirmation);
        // The booking event goes out on another thread, so the test polls the server's trackings;
        // the one confirmation page must give exactly one event.
        waitFor(() -> bookingTypes().size() == 1);
        assertEquals(Collections.singletonList("1c"), bookingTypes());

        View back = browser.findViewById(R.id.inAppBrowserBackButton);
        View forward = browser.findViewById(R.id.inAppBrowserForwardButton);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.inAppBrowserNavigationButtons).getVisibility());
        // The confirmation is the last history entry, so forward starts disabled.
        assertFalse(forward.isEnabled());
        back.performClick();
        idle();
        assertEquals(deal.getLink(), page.getUrl());
        // The page-finished callback is invoked by hand for the page back led to; forward must be
        // enabled after it.
        web.getWebViewClient().onPageFinished(page, page.getUrl());
        assertTrue(forward.isEnabled());
        forward.performClick();
        assertEquals(confirmation, page.getUrl());
    }

    @Test
    public void onlyConfirmationPagesOfKnownPartnersAreTrackedWithTheirType() throws Exception {
        // Started so the app session runs; the URLs are tracked only after the wait below sees the
        // session call succeed.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TrackingClient tracking = ApiDependencyConfiguration.getInstance(RuntimeEnvironment.getApplication()).getTrackingClient();
        waitFor(() -> ApiDependencyConfiguration.getInstance(RuntimeEnvironment.getApplication()).getAppSessionPreferences().isStartAppSessionCallSuccessful());
        // Seven URLs, of which the sorted result expects four booking types. The two last URLs are
        // a known partner's other page whose query names a confirmation path, and a confirmation
        // path on an unknown host.
        for (String url : Arrays.asList(
                "https://www." + UrlTracking.SNOOZEE_COM + UrlTracking.SNOOZEE_COM_EXPRESS_CONFORMATION + "/7",
                "https://www." + UrlTracking.SNOOZEE_COM + UrlTracking.SNOOZEE_COM_CONFORMATION + "7",
                "https://www." + UrlTracking.AMOMA_COM + UrlTracking.AMOMA_COM_CONFORMATION + "id=7",
                "https://www." + UrlTracking.AMOMA_COM + "/booking/confirmation",
                "https://www." + UrlTracking.HOTELS_COM_3 + UrlTracking.HOTELS_COM_EXPRESS_CONFIRMATION,
                // A partner's other page is no booking, whatever its query names.
                "https://www." + UrlTracking.HOTELS_COM_1 + "/search?from=" + UrlTracking.BOOKING_COM + UrlTracking.BOOKING_COM_CONFIRMATION,
                "https://www.bookvale.example" + UrlTracking.BOOKING_COM_CONFIRMATION)) {
            UrlTracking.trackSuccessUrl(tracking, url);
        }
        // Waits for at least four events and for no open request; the equality below then fails if
        // a fifth URL was tracked too.
        waitFor(() -> bookingTypes().size() >= 4 && !OpenRequests.any());
        List<String> types = bookingTypes();
        // Sorted so the check does not depend on the order in which the server recorded the
        // events.
        Collections.sort(types);
        assertEquals(Arrays.asList("1ae", "1d", "1s", "1se"), types);
    }

    @Test
    public void withTheApiV2TestOnABookingGoesToTheV2TrackingLink() throws Exception {
        // As the app starts after the API switch was asked for.
        new ABCTestingPreferences(RuntimeEnvironment.getApplication()).setTestEnabled(ABCTest.API_V2, true);
        // Started after the preference is set, so the app reads the test as on from its launch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ApiDependencyConfiguration.getInstance(RuntimeEnvironment.getApplication()).getAppSessionPreferences().isStartAppSessionCallSuccessful());
        UrlTracking.trackSuccessUrl(ApiDependencyConfiguration.getInstance(RuntimeEnvironment.getApplication()).getTrackingClient(),
                "https://www." + UrlTracking.AMOMA_COM + UrlTracking.AMOMA_COM_CONFORMATION + "id=7");
        // Waits until a POST to the v2 tracking path is recorded, then picks the booking event
        // among the parsed trackings; the last one matching wins.
        waitFor(() -> fixture.server.backend().requests().stream().anyMatch(r -> r.startsWith("POST ") && r.contains("/v2/tracking")));
        Map<String, List<String>> booking = null;
        for (Map<String, List<String>> event : fixture.server.backend().trackings()) {
            if (String.valueOf(TrackingParameter.CLICKOUT_WEBVIEW_URL).equals(first(event.get("id")))) {
                booking = event;
            }
        }
        // In the v2 event the details come as one JSON value whose data field holds the booking
        // type, not as the separate details fields that bookingTypes() reads.
        assertTrue(first(booking.get("details")), first(booking.get("details")).contains("\"data\":\"1d\""));
    }

    @Test
    public void theCaptchaHeaderOpensTheSpiderCheck() throws Exception {
        fixture.startAndSearch();
        // Set after the search has finished, so that the captcha requirement meets the requests
        // the details screen makes.
        fixture.server.backend().setCaptchaRequired(true);
        HotelDetailsActivity details = fixture.showDetails(0);
        ShadowActivity shadow = shadowOf(details);
        // peek leaves the started intent in place so that the next line can take it; get would
        // remove it at the first poll.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult spider = shadow.getNextStartedActivityForResult();
        assertEquals(SpiderDetectionActivity.class.getName(), spider.intent.getComponent().getClassName());
        assertEquals(69, spider.requestCode);

        SpiderDetectionActivity check = Robolectric.buildActivity(SpiderDetectionActivity.class, spider.intent).setup().get();
        // The spider check puts its WebView as the first child of the content view; the asserted
        // URL is the last one loaded into it.
        assertEquals("https://www.hotelsearch.example/mobileresult",
                shadowOf((WebView) ((ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    /** The booking types of the browser's booking events the stand-in received. */
    private List<String> bookingTypes() {
        // For each recorded event whose id is the clickout-webview parameter, adds the first value
        // of its details type field; an event without that field adds null.
        List<String> types = new ArrayList<>();
        for (Map<String, List<String>> event : fixture.server.backend().trackings()) {
            if (String.valueOf(TrackingParameter.CLICKOUT_WEBVIEW_URL).equals(first(event.get("id")))) {
                types.add(first(event.get("details[" + TrackingParameter.WEBBROWSER_PAGE_LOG_DETAILS_TYPE + "]")));
            }
        }
        return types;
    }

    private static String first(List<String> values) {
        // Null for a missing key as well as for an empty list, so callers need to check neither.
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
