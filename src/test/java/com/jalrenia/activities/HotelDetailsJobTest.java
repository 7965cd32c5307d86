/*
 * Robolectric tests of the hotel details screen and what it leads to, against a StubServer. They
 * cover the tabs and toolbar actions, the retry after a failed load, the full-screen gallery and
 * its best-deal footer, ratings, the deals list with its sticky clickout button, the API_V2
 * endpoints and sharing. Each test resets the app's process-wide singletons and starts a server;
 * most then run a region search for Harborview and open the first result's details on a chosen
 * tab. ClickoutAndSpiderJobTest uses an instance as its fixture and reuses the static view
 * helpers.
 */
package com.jalrenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrenia.Idling;
import com.jalrenia.adapter.ratings.HydraAdapter;
import com.jalrenia.fragments.hoteldetails.HotelDetailsContainerFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.Hydra;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.ApiClient;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.events.ShowDetails;
import com.jalrenia.youzhan.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Details, gallery, ratings, deals, share: the details of a hotel
 * picked from a region search result, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsJobTest {

    /**
     * The name the server gives the first hotel of the search; both test classes compare against
     * it.
     */
    static final String HOTEL = "Harborview Grand Hotel";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Package-private so the fixture's users can reach them; a test that restarts the server
     * assigns a new one here.
     */
    StubServer server;
    TrivagoSearchManager searchManager;

    @Before
    public void setUp() throws Exception {
        // Cleared before the new server starts, so nothing built during this test holds the last
        // test's connections.
        freshProcess(app);
        server = StubServer.start().applySystemProperties();
        searchManager = ApiDependencyConfiguration.getInstance(app).getSearchManager();
    }

    @After
    public void tearDown() throws Exception {
        // Waits for requests still open, so none of them runs against a stopped server.
        OpenRequests.awaitNone();
        server.stop();
    }

    @Test
    public void detailsOpenOnTheTappedTabWithTheHotelAndItsActions() throws Exception {
        HotelDetailsActivity details = openDetails(1);

        assertEquals(HOTEL, text(details.findViewById(R.id.toolbarHotelName)));
        // The content pane rests below the gallery, at the lower bound it is dragged to.
        HotelDetailsContainerFragment container = (HotelDetailsContainerFragment) details.getSupportFragmentManager().findFragmentByTag("HotelDetailsContainerFragment");
        // maxY is the pane's lower drag bound; the zero delta asks for that exact position.
        assertEquals(container.maxY, details.findViewById(R.id.hotel_main_content_container).getY(), 0);
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager_hotel_details);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Prices", text(((ViewGroup) details.findViewById(R.id.containerDetailsTabs)).getChildAt(0)));
        assertEquals("Info", text(details.findViewById(R.id.textViewDetailsHotel)));
        // This build's details have no map page, nor a map tab.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, details.findViewById(R.id.textViewDetailsMaps).getVisibility());
        // Laid out by hand because nothing measures the list in the test; texts then reads its
        // visible text views.
        String info = texts(laidOut(tab(details, 1).getView().findViewById(R.id.recyclerView)));
        assertTrue(info, info.contains(HOTEL + " is a 5-star superior hotel in Harborview"));

        // Bookmarking asks a logged-out user to log in first.
        toolbar(details).getMenu().performIdentifierAction(R.id.menuBookmark, 0);
        // Lets the work posted by the menu action run before the started activity is read.
        idle();
        Intent login = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(MemberAreaActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsTheHotel() throws Exception {
        startAndSearch();
        // Stopped after the search, so the details request fails and the retry toast must show.
        server.stop();
        HotelDetailsActivity details = showDetails(0);
        View retry = details.findViewById(R.id.layoutToast);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertTrue(texts(retry), texts(retry).contains("Tap to retry."));

        // A new server is started and its properties applied before the tap, so the retried load
        // can succeed.
        server = StubServer.start().applySystemProperties();
        retry.performClick();
        waitFor(() -> searchManager.getHotelDetails() != null);
        // After the load the toast is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(HOTEL, searchManager.getHotelDetails().getName());
        // Share is back and shares the hotel.
        waitFor(() -> !OpenRequests.any());
        assertTrue(toolbar(details).getMenu().findItem(R.id.menuShare).isVisible());
        toolbar(details).getMenu().performIdentifierAction(R.id.menuShare, 0);
        // The started intent is a chooser that wraps the share intent as EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Have a look at " + HOTEL, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void galleryOpensTheFullScreenPagerWithTheBestDealFooter() throws Exception {
        HotelDetailsActivity details = openDetails(0);
        ViewPager gallery = (ViewPager) details.findViewById(R.id.HotelDetailsGalleryViewPager);
        int photos = searchManager.getHotelDetails().getImages().size();
        assertTrue(photos > 1);
        // The counter shows the current position, from 1, then the total.
        assertEquals("1 | " + photos, text(details.findViewById(R.id.HotelDetailsImageNumbers)));

        gallery.getChildAt(0).performClick();
        // The tap only records the intent, so the pager screen is built from it here.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals(photos, ((ViewPager) pager.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The footer offers the hotel's best deal from the result list.
        assertEquals(View.VISIBLE, pager.findViewById(R.id.image_pager_clickout_footer).getVisibility());
        assertEquals("Bookvale", text(pager.findViewById(R.id.partner_name)));
        pager.findViewById(R.id.best_deal_button).performClick();
        WebBrowserActivity browser = browse(shadowOf(pager).getNextStartedActivity());
        // Only the prefix is checked; further query parameters follow the hotel id.
        assertTrue(loadedUrl(browser), loadedUrl(browser).startsWith("https://www.bookvale.example/book?hotel=20001&"));
    }

    @Test
    public void ratingsShowTheIndexThePartnersAndTheReviews() throws Exception {
        HotelDetailsActivity details = openDetails(2);
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager_hotel_details)).getCurrentItem());
        RecyclerView ratings = (RecyclerView) tab(details, 2).getView().findViewById(R.id.ratingsContainer);
        // The adapter puts the index header first, so a count above one means reviews have been
        // added.
        waitFor(() -> ratings.getAdapter().getItemCount() > 1);
        String shown = texts(laidOut(ratings));
        assertTrue(shown, shown.startsWith("[Excellent · 1130 reviews]"));
        assertTrue(shown, shown.contains("[Quillstay][96/100]"));
        assertTrue(shown, shown.contains("[Simply wonderful][Couple, "));
        // The partner's logo has a logo's fixed size: the image loader scales a wrap_content one to
        // the screen's width, which leaves its name and score no room.
        ImageView logo = (ImageView) ratings.findViewById(R.id.hydra_review_logo_image);
        // A positive width rules out wrap_content and match_parent, which are negative constants;
        // staying below half the screen leaves room for the name and score.
        assertTrue(logo.getLayoutParams().width > 0 && logo.getLayoutParams().width < app.getResources().getDisplayMetrics().widthPixels / 2);
    }

    @Test
    public void withoutARatingIndexTheRatingsStillListEveryReview() {
        Hydra hydra = new Gson().fromJson("{\"configs\":[],\"reviews\":[{\"title\":\"A\"},{\"title\":\"B\"}]}", Hydra.class);
        HydraAdapter adapter = new HydraAdapter(app, hydra, null);
        // Empty HotelDetails and a null third argument, with no configs in the JSON; the count
        // must still hold the header and both reviews.
        adapter.setHotelDetails(new HotelDetails());
        // the index header, then both reviews
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void pricesListThePartnersDealsAndTheStickyButtonLeadsToTheCheapest() throws Exception {
        HotelDetailsActivity details = openDetails(0);
        waitForCompleteDeals();
        List<IDeal> deals = searchManager.getDeals();
        RecyclerView list = (RecyclerView) tab(details, 0).getView().findViewById(R.id.recyclerView);
        String shown = texts(laidOut(list));
        for (IDeal deal : deals) {
            assertTrue(shown, shown.contains("[" + deal.getPartnerName() + "]"));
        }

        View sticky = details.findViewById(R.id.details_sticky_clickout_button);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        // Both start at the first deal and are replaced only by a strictly lower or higher euro
        // price, so on a tie the earlier deal stays.
        IDeal cheapest = deals.get(0);
        IDeal dearest = deals.get(0);
        for (IDeal deal : deals) {
            cheapest = deal.getEuroPrice() < cheapest.getEuroPrice() ? deal : cheapest;
            dearest = deal.getEuroPrice() > dearest.getEuroPrice() ? deal : dearest;
        }
        assertEquals(cheapest.getPartnerName(), text(sticky.findViewById(R.id.sticky_clickout_button_ota_name)));
        assertEquals(cheapest.getPriceText(app), text(sticky.findViewById(R.id.sticky_clickout_button_deal_price)));
        assertEquals(dearest.getPriceText(app), text(sticky.findViewById(R.id.sticky_clickout_button_strike_through_price)));
        sticky.performClick();
        // The click's work is posted; idle lets it run before the started activity is read.
        idle();
        assertEquals(cheapest.getLink(), loadedUrl(browse(shadowOf(details).getNextStartedActivity())));
    }

    @Test
    public void withTheApiV2TestOnTheDetailsDealsReviewsAndSharingComeFromTheV2Links() throws Exception {
        // As the app starts after the API switch was asked for.
        new ABCTestingPreferences(app).setTestEnabled(ABCTest.API_V2, true);
        HotelDetailsActivity details = openDetails(2);
        assertEquals(HOTEL, searchManager.getHotelDetails().getName());
        RecyclerView ratings = (RecyclerView) tab(details, 2).getView().findViewById(R.id.ratingsContainer);
        // Waits for reviews, deals and no open request, so every v2 request checked below has been
        // recorded.
        waitFor(() -> ratings.getAdapter().getItemCount() > 1 && !searchManager.getDeals().isEmpty() && !OpenRequests.any());
        assertTrue(texts(laidOut(ratings)).startsWith("[Excellent · 1130 reviews]"));
        toolbar(details).getMenu().performIdentifierAction(R.id.menuShare, 0);
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Have a look at " + HOTEL, share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Each entry is a regular expression matched against recorded lines shaped as method, a
        // token, then the path; \\? matches the literal question mark and \\d+ the numeric hotel
        // id.
        for (String link : new String[]{"/v2/hotels\\?", "/v2/hotels/\\d+\\?", "/v2/hotels/\\d+/rates", "/v2/hotels/\\d+/reviews", "/v2/hotels/\\d+/shares"}) {
            assertTrue(link, server.backend().requests().stream().anyMatch(r -> r.matches("GET \\S+ .*" + link + ".*")));
        }
        // With the test on, none of the older search or region endpoints may be hit.
        assertTrue(server.backend().requests().stream().noneMatch(r -> r.contains("/search/items/") || r.contains("/search/regions")));
    }

    @Test
    public void shareOffersTheStandInsSharingTexts() throws Exception {
        HotelDetailsActivity details = openDetails(0);
        toolbar(details).getMenu().performIdentifierAction(R.id.menuShare, 0);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Have a look at " + HOTEL, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I found this hotel: " + HOTEL + " in Harborview"));
    }

    /** The app's start, then a region search for Harborview, as the result list runs it. */
    void startAndSearch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final AppSessionPreferences session = ApiDependencyConfiguration.getInstance(app).getAppSessionPreferences();
        waitFor(() -> session.isStartAppSessionCallSuccessful());
        // Starts from the default parameters and sets a city suggestion with its id and
        // coordinates.
        RegionSearchParameter parameter = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
        parameter.setSuggestion(new Suggestion("Harborview", 1101, SuggestionType.CITY_OR_REGION, 41.8818, -87.6231));
        // Runs the search on the client directly, without opening the result list.
        ApiDependencyConfiguration.getInstance(app).getRegionSearchClient().startRegionSearch(parameter);
        // Once loading has ended, the search manager holds the hotels that showDetails reads.
        waitFor(() -> !searchManager.isLoading());
    }

    /** The details of the first hotel, opened on a tab as the list's ShowDetails handling opens them. */
    HotelDetailsActivity showDetails(int tab) {
        // Always the first hotel of the result; only the tab varies between callers.
        IHotel hotel = searchManager.getHotels().get(0);
        searchManager.setSelectedHotel(hotel);
        // Both repositories are reset before the screen is built, so that it loads the details and
        // deals of the hotel just selected.
        RepositoryDependencyConfiguration.getInstance(app).getHotelDetailsRepository().reset();
        RepositoryDependencyConfiguration.getInstance(app).getHotelDealsRepository().reset();
        Intent intent = IntentFactory.createDetailsIntent(app, new ShowDetails(null, hotel, tab));
        return Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
    }

    HotelDetailsActivity openDetails(int tab) throws Exception {
        startAndSearch();
        HotelDetailsActivity details = showDetails(tab);
        // Only the details are awaited here; deals may still be arriving, which
        // waitForCompleteDeals waits for.
        waitFor(() -> searchManager.getHotelDetails() != null);
        return details;
    }

    /** Deals arrive over two polls; the second answer is complete. */
    void waitForCompleteDeals() throws Exception {
        // Counts GET requests to /search/items/ with a numeric id and a query. Two of them with no
        // request left open mean the second poll has been answered.
        waitFor(() -> server.backend().requests().stream().filter(r -> r.matches("GET \\S+ /search/items/\\d+\\?.*")).count() >= 2
                && !OpenRequests.any());
    }

    /**
     * The app's process-wide singletons start anew with each test's application, as in a new
     * process: the ApiClient holds the last test's connections to its stopped server.
     */
    static void freshProcess(Application app) throws Exception {
        // Sets the static field named instance to null on both classes, through reflection.
        for (Class<?> type : new Class<?>[]{ApiClient.class, TrivagoSearchManager.class}) {
            set(type, null, "instance", null);
        }
        // The application made its tracking client on the last test's ApiClient.
        set(ApiDependencyConfiguration.class, ApiDependencyConfiguration.getInstance(app), "trackingClient", null);
        // A click's re-enabling runnable dies with the last test's main looper.
        set(DebouncingOnClickListener.class, null, "enabled", true);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class; a null target addresses
        // a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The in-app browser as the intent opens it. */
    static WebBrowserActivity browse(Intent intent) {
        // Fails first if the intent starts a screen other than the browser.
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
    }

    static WebView webView(WebBrowserActivity browser) {
        return (WebView) ((ViewGroup) browser.findViewById(R.id.webViewContainer)).getChildAt(0);
    }

    static String loadedUrl(WebBrowserActivity browser) {
        // The last URL passed to the WebView, as the Robolectric shadow records it.
        return shadowOf(webView(browser)).getLastLoadedUrl();
    }

    static Fragment tab(HotelDetailsActivity details, int position) {
        Fragment container = details.getSupportFragmentManager().findFragmentByTag("HotelDetailsContainerFragment");
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position; this rebuilds that tag to find the page's fragment.
        return container.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_hotel_details + ":" + position);
    }

    static Toolbar toolbar(HotelDetailsActivity details) {
        return (Toolbar) details.findViewById(R.id.hotel_details_toolbar);
    }

    static View laidOut(View view) {
        // An exact 480 by 4000 pixel frame; a RecyclerView binds only the rows that fit, so the
        // tall frame lets many rows be bound and read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String texts(View view) {
        // For example, a group with visible TextViews "A" and "B" and a hidden "C" gives "[A][B]";
        // children that are not VISIBLE are skipped with everything below them.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                    texts.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts.toString();
    }

    static void idle() {
        // Advances the main looper's clock by 100 ms and runs whatever falls due, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier condition) {
        Idling.await(condition);
        // Once the condition holds, one more idle lets the work posted after the last change run.
        idle();
    }
}
