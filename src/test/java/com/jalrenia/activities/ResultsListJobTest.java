/*
 * These tests drive the app from the launcher through the splash to MainActivity against the
 * backend of the StandInBackend rule. They wait for a complete search in the shared
 * TrivagoSearchManager, then check the results list, the requests the server recorded and the
 * activities that were started. startMainScreen and awaitCompleteSearch order the waiting. layOut
 * sizes the list so its rows are bound before they are read. texts flattens a row's visible labels
 * into one comparable string.
 */
package com.jalrenia.activities;

import static com.jalrenia.Idling.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrenia.StandInBackend;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.ui.views.hotelresults.HotelListDummyV2View;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.events.SuggestionRegionSearch;
import com.jalrenia.youzhan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/** Results list: the hotels of the searched place, polled, paged, sorted, or the no-results view. */
@RunWith(RobolectricTestRunner.class)
// A phone wide enough for the distance labels.
@Config(qualifiers = "w411dp-h891dp")
public class ResultsListJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The manager is a singleton shared by every test of the class, so each test waits for its own
     * complete search before reading hotels from it.
     */
    private final TrivagoSearchManager searchManager = TrivagoSearchManager.getInstance(app);
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void firstSearchListsThePlacesHotelsWithBestDealRatingAndDistance() {
        MainActivity main = startMainScreen(standIn.screens);

        // The first answer is incomplete; the list polls until the complete one.
        assertEquals(2, regionRequests().size());
        // Rows exist as children only after layOut; child 1 is the header and child 2 is the first
        // hotel.
        RecyclerView list = layOut(main);
        assertEquals("Best hotels near | Maple Falls", texts(list.getChildAt(1)));
        // The stand-in's partners and prices change with the travel dates, which start today.
        Matcher row = Pattern.compile("Birchwood Motor Lodge \\| 2\\.5 mi from Old Water Mill \\| 88 \\| Excellent \\| 3282 reviews"
                + " \\| (\\w+) \\| \\$\\d+ \\| \\$\\d+ \\| View deal").matcher(texts(list.getChildAt(2)));
        // The row text is passed as the message so that a failed match shows what was actually
        // rendered.
        assertTrue(texts(list.getChildAt(2)), row.matches());
        assertEquals(6, searchManager.getHotels().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sortingBarView).getVisibility());

        // "View deal" opens the best deal in the in-app browser, titled with the hotel.
        list.getChildAt(2).findViewById(R.id.best_deal_button_text).performClick();
        Intent clickout = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), clickout.getComponent().getClassName());
        List<String> extras = new ArrayList<>();
        // Every extra is turned into a string because only the values are checked, whatever their
        // keys are.
        for (String key : clickout.getExtras().keySet()) {
            extras.add(String.valueOf(clickout.getExtras().get(key)));
        }
        assertTrue(extras.toString(), extras.contains("Birchwood Motor Lodge"));
        assertTrue(extras.toString(), extras.stream().anyMatch(extra -> extra.startsWith("https://www." + row.group(1).toLowerCase() + ".example/book?hotel=20011&")));
    }

    @Test
    public void withTheApiV2TestOnTheListComesFromTheV2HotelsLink() {
        // As the app starts after the API switch was asked for.
        new ABCTestingPreferences(app).setTestEnabled(ABCTest.API_V2, true);
        MainActivity main = startMainScreen(standIn.screens);

        // With the flag on, no /search/regions request is made; the hotels come from a GET on
        // /v2/hotels.
        assertTrue(regionRequests().isEmpty());
        assertTrue(standIn.server.backend().requests().stream().anyMatch(r -> r.startsWith("GET ") && r.contains("/v2/hotels?")));
        RecyclerView list = layOut(main);
        assertTrue(texts(list.getChildAt(2)), texts(list.getChildAt(2)).startsWith("Birchwood Motor Lodge | "));
        assertEquals(6, searchManager.getHotels().size());
    }

    @Test
    public void orderChosenInTheSortingBarIsSearchedAndShown() {
        MainActivity main = startMainScreen(standIn.screens);

        main.findViewById(R.id.sortingBarLabel).performClick();
        // Idling lets the sorting options appear before the price option is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.sortingBarPrice).performClick();
        awaitCompleteSearch();

        assertTrue(regionRequests().get(regionRequests().size() - 1).contains("orderBy[type]=price"));
        List<Integer> prices = new ArrayList<>();
        for (IHotel hotel : searchManager.getHotels()) {
            // The price of the hotel's best deal.
            prices.add(Integer.valueOf(hotel.getFirstOffer()));
        }
        List<Integer> sorted = new ArrayList<>(prices);
        // A null comparator sorts in natural order, so equality means the hotels arrived in
        // ascending best-deal price.
        sorted.sort(null);
        assertEquals(sorted, prices);
        assertEquals("Sort by: Price", ((TextView) main.findViewById(R.id.sortingBarLabel)).getText().toString());
    }

    @Test
    public void reachingTheEndOfTheListAppendsTheNextPage() {
        MainActivity main = startMainScreen(standIn.screens);
        // A place of 30 hotels: pages of 25.
        EventBus.getDefault().post(new SuggestionRegionSearch(
                new Suggestion("Alvorada", 1601, SuggestionType.CITY_OR_REGION, 38.7223, -9.1393), false));
        awaitCompleteSearch();
        assertEquals(25, searchManager.getHotels().size());
        // The first page is requested without a page parameter; only later pages carry one.
        assertTrue(regionRequests().stream().noneMatch(request -> request.contains("page=")));
        RecyclerView list = layOut(main);
        // The count includes the header and the loading footer as well as the 25 hotel rows.
        int rows = list.getAdapter().getItemCount();

        // Scrolling to the last row, which is the loading footer, and laying out again is what
        // triggers the request for page 2.
        list.scrollToPosition(rows - 1);
        layOut(main);
        await(() -> searchManager.getHotels().size() == 30);
        ShadowLooper.idleMainLooper();

        assertEquals(1, regionRequests().stream().filter(request -> request.contains("page=2")).count());
        // The five hotels of page 2 follow, the last one where the loading footer was.
        assertEquals(rows + 4, list.getAdapter().getItemCount());
        list.scrollToPosition(rows + 3);
        layOut(main);
        IHotel last = searchManager.getHotels().get(29);
        // The first " | " field of a hotel row is its name.
        assertEquals(last.getName(), texts(list.findViewHolderForAdapterPosition(rows + 3).itemView).split(" \\| ")[0]);
    }

    @Test
    public void filteredSearchWithoutHotelsShowsNoResultsUntilTheFiltersAreReset() {
        MainActivity main = startMainScreen(standIn.screens);
        RegionSearchParameter parameter = new RegionSearchParameter(main.mRegionSearchParams);
        // One-star hotels only: the place has none.
        parameter.setHotelCategories(1);
        main.onSearchDefined(parameter, true, false);
        awaitCompleteSearch();

        View noResults = main.findViewById(R.id.noResultsView);
        assertEquals(View.VISIBLE, noResults.getVisibility());
        assertEquals("No hotels match your filters.", ((TextView) noResults.findViewById(R.id.text)).getText().toString());

        // Tapping this button in the no-results view starts a new search, and the place's six
        // hotels are listed again.
        noResults.findViewById(R.id.onResetCalendar).performClick();
        awaitCompleteSearch();
        assertEquals(View.GONE, noResults.getVisibility());
        assertEquals(6, searchManager.getHotels().size());
    }

    @Test
    public void searchWhileOfflineShowsTheNoConnectionViewWhoseTapSearchesAgain() {
        MainActivity main = startMainScreen(standIn.screens);
        int requests = regionRequests().size();
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(connectivityManager);
        // The online network info is kept so it can be restored before the retry tap.
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        main.findViewById(R.id.sortingBarLabel).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.sortingBarRating).performClick();
        ShadowLooper.idleMainLooper();
        View noConnection = main.findViewById(R.id.noConnectionErrorView);
        assertEquals(View.VISIBLE, noConnection.getVisibility());
        // The rating choice is not sent while offline; only the no-connection view shows.
        assertEquals(requests, regionRequests().size());

        connectivity.setActiveNetworkInfo(online);
        noConnection.performClick();
        awaitCompleteSearch();
        // The retry repeats the search chosen offline, so its request carries the rating order.
        assertTrue(regionRequests().get(regionRequests().size() - 1).contains("orderBy[type]=rating"));
        assertEquals(View.GONE, noConnection.getVisibility());
        assertEquals(6, searchManager.getHotels().size());
    }

    @Test
    public void aSearchStartedRightAsTheLastOneEndsKeepsItsLoadingPlaceholder() {
        MainActivity main = startMainScreen(standIn.screens);
        // Tasks posted for the next three seconds run first, so only the placeholder calls below
        // are in play.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        HotelListDummyV2View placeholder = (HotelListDummyV2View) main.findViewById(R.id.dummyView);
        placeholder.startLoading();

        // the results come, and the next search starts before the following frame
        placeholder.stopLoading();
        placeholder.startLoading();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Thirty frames of 100 ms advance three seconds of looper time. Any hide that was delayed
        // by stopLoading would have run by then while the placeholder is being drawn.
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(canvas);
        }
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    /** From the launcher through the splash to the main screen, whose first search is complete. */
    static MainActivity startMainScreen(List<ActivityController<?>> screens) {
        MainActivity main = MainScreen.throughSplash(screens);
        awaitCompleteSearch();
        return main;
    }

    static void awaitCompleteSearch() {
        TrivagoSearchManager searchManager = TrivagoSearchManager.getInstance(RuntimeEnvironment.getApplication());
        // Idling first runs any posted search start, so isLoading reflects the new search rather
        // than the previous one.
        ShadowLooper.idleMainLooper();
        // isComplete may be null, and Boolean.TRUE.equals counts that as incomplete.
        await(() -> !searchManager.isLoading() && searchManager.getSearchResult() != null
                && Boolean.TRUE.equals(searchManager.getSearchResult().isComplete()));
        // Idling again lets the UI handle the completed result before the test reads views.
        ShadowLooper.idleMainLooper();
    }

    private List<String> regionRequests() {
        List<String> requests = new ArrayList<>();
        for (String request : standIn.server.backend().requests()) {
            if (request.contains("/search/regions")) {
                requests.add(request);
            }
        }
        return requests;
    }

    private static RecyclerView layOut(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Exact specs of 1080 x 8000 px make the list tall enough to bind many rows in one pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The visible texts of a row, joined with " | ". */
    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return String.join(" | ", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden subtrees are skipped, so labels that are not shown never reach the joined text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Empty labels are skipped, which keeps the joined text free of empty " |  | " fields.
            if (((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

}
