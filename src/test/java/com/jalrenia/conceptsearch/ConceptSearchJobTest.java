/*
 * Robolectric tests of the concept search screen and of current-location search against the
 * StandInBackend rule. setUp switches the CONCEPT_SEARCH test on before each test, so
 * MainActivity, reached through MainScreen.throughSplash, opens ConceptSearchActivity for a result
 * as it starts. Other tests build that activity directly through open. Text is typed into its
 * inputs and rows are awaited and clicked; then result reads the finishing intent, which is
 * returned to MainActivity where the flow goes on. Expectations are checked on the request strings
 * the backend records. rows and texts flatten each list row into one string, and rows are matched
 * by prefix.
 */
package com.jalrenia.conceptsearch;

import static com.jalrenia.Idling.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrenia.StandInBackend;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainScreen;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.conceptsearch.activities.ConceptSearchActivity;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.youzhan.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Concept search and near me, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ConceptSearchJobTest {

    /**
     * The application shared by the preferences, activities and the search manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Before
    public void setUp() {
        // Enabled before any screen starts, so each screen built in the test sees concept search
        // as on.
        new ABCTestingPreferences(app).enableTest(ABCTest.CONCEPT_SEARCH);
    }

    @Test
    public void destinationPickedInTheConceptSearchRunsTheMainScreensRegionSearch() throws Exception {
        MainActivity main = MainScreen.throughSplash(standIn.screens);
        // With the concept search on, the main screen opens it as it starts.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ConceptSearchActivity search = Robolectric.buildActivity(ConceptSearchActivity.class, request.intent).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.concept_search_recycler_view);
        // The top destinations, fetched once the session was open, are listed.
        await(() -> rows(list).contains(app.getString(R.string.concept_search_top_destinations_title)));

        // Setting the text fires the field's text listeners, as typing would.
        type(search, R.id.concept_search_search_edit_text, "Ostr");
        // The size check comes first, so get(0) is only read once rows exist.
        await(() -> rows(list).size() > 0 && rows(list).get(0).startsWith("Ostrheim"));
        // The typed text was sent to the concept search endpoint as the q parameter.
        assertTrue(standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/concepts") && r.contains("q=Ostr")));
        // Picking a row finishes the search screen with the chosen destination as its result.
        click(list, 0);

        // The result goes back to the main screen under the intent it started.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result(search));
        // The main screen searches the region by the picked destination's pathId, 1301.
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1301&")));
        await(() -> MainScreen.searchCompleted());
        // The toolbar shows the destination's name.
        assertEquals("Ostrheim", ((TextView) main.findViewById(R.id.toolbarSearchText)).getText().toString());

        // Filters added from the deal form reach the search: an amenity, and the dates of a weekend.
        Intent picked = addFilters(main, "Spa hotels", "Next weekend");
        // The newest filter comes first.
        ConceptFilter weekend = (ConceptFilter) ((List<IConcept>) picked.getSerializableExtra("enabledFilters")).get(0);
        // The region search must carry both the amenity filter and the weekend filter's from date;
        // the trailing "&" stops a longer value from matching as a prefix.
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1301&")
                && r.contains("filter[and][60]=1") && r.contains("fromDate=" + weekend.getEntity().getApp().getFromDate() + "&")));
        // Ostrheim has one spa hotel.
        await(() -> MainScreen.searchCompleted() && TrivagoSearchManager.getInstance(app).getHotels().size() == 1);

        // The cross on a tag takes its filter out of the search of the same destination; neither
        // the tap on the tag nor the cross searches the filter as a destination.
        RecyclerView tags = (RecyclerView) main.findViewById(R.id.tags_recycler_view);
        // The tag's position is found by its label; rows also lays the tag list out, so its holder
        // exists.
        View spaTag = tags.findViewHolderForAdapterPosition(indexOf(rows(tags), "Spa hotels")).itemView;
        // The tag body is tapped before its cross, so that tap too is shown to start no
        // destination search.
        spaTag.findViewById(R.id.concept_filter_item_container).performClick();
        spaTag.findViewById(R.id.concept_selected_filter_item_remove).performClick();
        // The newest region search keeps the destination but has lost the amenity filter.
        await(() -> last(regionSearches()).contains("pathId=1301&") && !last(regionSearches()).contains("filter[and][60]"));
        // Without the filter, the destination again has more than one hotel.
        await(() -> MainScreen.searchCompleted() && TrivagoSearchManager.getInstance(app).getHotels().size() > 1);
        assertTrue(regionSearches().stream().allMatch(r -> r.contains("pathId=")));

        // A concept's order is searched with it.
        addFilters(main, "Budget hotels");
        // Only the newest region search counts, so the earlier searches without the concept cannot
        // satisfy the wait.
        await(() -> last(regionSearches()).contains("pathId=1301&") && last(regionSearches()).contains("maxPrice=90")
                && last(regionSearches()).contains("orderBy[type]=price"));
    }

    /** Adds filters from the deal form as the user picks them; the main screen gets the result. */
    private Intent addFilters(MainActivity main, String... names) {
        main.findViewById(R.id.add_concept_button).performClick();
        // The add button starts the search screen for a result; it is built from the captured
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ConceptSearchActivity search = Robolectric.buildActivity(ConceptSearchActivity.class, request.intent).setup().get();
        RecyclerView filters = (RecyclerView) search.findViewById(R.id.concept_search_filters_recycler_view);
        for (String filter : names) {
            type(search, R.id.concept_search_filters_input, filter);
            // The filters suggested for the text, not the text's own row while they load.
            await(() -> rows(filters).indexOf(app.getString(R.string.concept_search_suggested_filters_title)) == 0
                    && indexOf(rows(filters), filter) >= 0);
            // The index is looked up again after the wait, as rows may have shifted while loading.
            click(filters, indexOf(rows(filters), filter));
            // The pick clears the input on the main thread before the next text is typed.
            ShadowLooper.idleMainLooper();
        }
        // The search button finishes the filter screen with the picked filters.
        search.findViewById(R.id.concept_search_filters_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent picked = result(search);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picked);
        // Returned so the caller can read enabledFilters from the same intent the main screen
        // received.
        return picked;
    }

    private List<String> regionSearches() {
        // The backend's region searches, in the order it recorded them.
        return standIn.server.backend().requests().stream().filter(r -> r.contains("/search/regions?")).collect(Collectors.toList());
    }

    private static String last(List<String> requests) {
        // Empty string for no requests, so the contains checks inside await are false instead of
        // throwing.
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1);
    }

    @Test
    public void misspelledDestinationIsSearchedAsTheCorrectedName() throws Exception {
        ConceptSearchActivity search = open(null);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.concept_search_recycler_view);
        TextView corrected = (TextView) search.findViewById(R.id.concept_search_destination_corrected_query_text_view);

        // The misspelled name still yields the corrected destination as the first row.
        type(search, R.id.concept_search_search_edit_text, "Ostrhiem");
        await(() -> rows(list).size() > 0 && rows(list).get(0).startsWith("Ostrheim"));
        assertEquals(View.VISIBLE, corrected.getVisibility());
        // The correction notice shows the corrected name through its string resource.
        assertEquals(app.getString(R.string.concept_search_corrected_query, "Ostrheim"), corrected.getText().toString());
    }

    @Test
    public void historyListsTheNewestPickFirstAndTheSearchKeyTakesIt() throws Exception {
        // Two picks, each in a new screen: Ostrheim first, then Kingsbridge, so Kingsbridge is the
        // newest.
        for (String name : new String[]{"Ostrheim", "Kingsbridge"}) {
            ConceptSearchActivity search = open(null);
            RecyclerView list = (RecyclerView) search.findViewById(R.id.concept_search_recycler_view);
            type(search, R.id.concept_search_search_edit_text, name);
            await(() -> rows(list).size() > 0 && rows(list).get(0).startsWith(name));
            click(list, 0);
        }

        ConceptSearchActivity search = open(null);
        List<String> rows = rows((RecyclerView) search.findViewById(R.id.concept_search_recycler_view));
        // Row 0 is the current-location entry; splitting on " | " keeps only its first text.
        assertEquals(app.getString(R.string.search_mask_current_location), rows.get(0).split(" \\| ")[0]);
        // History rows are listed newest first, from row 2 on.
        assertTrue(rows.get(2).startsWith("Kingsbridge"));
        assertTrue(rows.get(3).startsWith("Ostrheim"));

        ((EditText) search.findViewById(R.id.concept_search_search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With nothing typed, the search key finishes with the newest pick; the assertion expects
        // that pick's pathId.
        ConceptSuggestion chosen = (ConceptSuggestion) result(search).getSerializableExtra("currentDestination");
        assertEquals(Integer.valueOf(1201), chosen.getPathId());
    }

    @Test
    public void filterScreenShowsTopConceptsAndReturnsThePickedOnesWithTheDestination() throws Exception {
        Suggestion destination = new Suggestion("Ostrheim", 1301, SuggestionType.CITY_OR_REGION, 52.52, 13.405);
        // A destination makes open start the filter layout instead of the destination search.
        ConceptSearchActivity search = open(destination);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.concept_search_filters_recycler_view);
        // More than one row shows that the top concepts have loaded.
        await(() -> rows(list).size() > 1);

        type(search, R.id.concept_search_filters_input, "pool");
        await(() -> rows(list).stream().anyMatch(row -> row.startsWith("Hotels with pool")));
        click(list, indexOf(rows(list), "Hotels with pool"));
        search.findViewById(R.id.concept_search_filters_search).performClick();
        ShadowLooper.idleMainLooper();

        Intent result = result(search);
        // The destination comes back unchanged, compared with equals.
        assertEquals(destination, result.getSerializableExtra("currentDestination"));
        List<IConcept> filters = (List<IConcept>) result.getSerializableExtra("enabledFilters");
        // Only the filter picked on this screen is returned.
        assertEquals(1, filters.size());
        assertEquals("Hotels with pool", ((ConceptFilter) filters.get(0)).getTitle());
    }

    @Test
    public void withTheApiV2TestOnDestinationsAndFiltersComeFromTheV2ConceptLinks() throws Exception {
        // As the app starts after the API switch was asked for.
        new ABCTestingPreferences(app).setTestEnabled(ABCTest.API_V2, true);
        // open runs the splash, which starts after the API flag is set.
        ConceptSearchActivity search = open(null);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.concept_search_recycler_view);
        type(search, R.id.concept_search_search_edit_text, "Ostr");
        await(() -> rows(list).size() > 0 && rows(list).get(0).startsWith("Ostrheim"));

        search = open(new Suggestion("Ostrheim", 1301, SuggestionType.CITY_OR_REGION, 52.52, 13.405));
        RecyclerView filters = (RecyclerView) search.findViewById(R.id.concept_search_filters_recycler_view);
        type(search, R.id.concept_search_filters_input, "pool");
        await(() -> rows(filters).stream().anyMatch(row -> row.startsWith("Hotels with pool")));
        // With the flag on, no request reached the old concepts endpoint and the typed text went
        // to the v2 one.
        assertTrue(standIn.server.backend().requests().stream().noneMatch(r -> r.contains("/search/concepts")));
        assertTrue(standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/v2/concepts?query=Ostr")));
    }

    @Test
    public void currentLocationAfterPermissionRunsAGeoSearch() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.51);
        here.setLongitude(13.40);
        here.setTime(System.currentTimeMillis());
        // Both an enabled GPS provider and a last known location are set, so the app finds a
        // location once it is allowed.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = MainScreen.throughSplash(standIn.screens);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ConceptSearchActivity search = Robolectric.buildActivity(ConceptSearchActivity.class, request.intent).setup().get();
        // Row 0 of the destination list is the current-location entry.
        click((RecyclerView) search.findViewById(R.id.concept_search_recycler_view), 0);
        // Asked first; a refusal leaves the screen as it is.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        // A refusal is delivered with request code 200; the screen stays open.
        search.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(search.isFinishing());

        // The permission is granted in the shadow before the grant result is delivered, so the
        // app's permission check agrees with it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        search.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent result = result(search);
        ConceptSuggestion chosen = (ConceptSuggestion) result.getSerializableExtra("currentDestination");
        // The result is a current-location suggestion with the localised label as its text.
        assertEquals(SuggestionType.CURRENT_LOCATION, chosen.getSuggestionType());
        assertEquals(app.getString(R.string.search_mask_current_location), chosen.getSuggestionText());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The region search carries the fake location; 13.40 prints as 13.4 as a double.
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?")
                && r.contains("latitude=52.51") && r.contains("longitude=13.4")));
        await(() -> MainScreen.searchCompleted());
    }

    private ConceptSearchActivity open(Suggestion destination) {
        // The splash runs first so the session the screen needs exists.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // As the main screen opens it.
        Intent intent = new Intent(app, ConceptSearchActivity.class).putExtra("conceptSearchStartVoiceRecognition", false);
        // A destination turns the screen into the filter layout, starting with no enabled filters.
        if (destination != null) {
            intent.putExtra("currentDestination", destination);
            intent.putExtra("filterScreen", ConceptSearchFilterViewModel.LayoutType.FILTERS_LAYOUT);
            intent.putExtra("enabledFilters", new ArrayList<IConcept>());
        }
        return Robolectric.buildActivity(ConceptSearchActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent result(Activity activity) {
        // Checks that the screen has finished with RESULT_OK, then returns its result intent.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static void click(RecyclerView list, int position) {
        // Lays the list out first so the row at this position has a view holder.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Position of the first row starting with the prefix, or -1 if none does.
     */
    private static int indexOf(List<String> rows, String prefix) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of each row, joined with " | ". */
    private static List<String> rows(RecyclerView list) {
        // measure(0, 0) measures with UNSPECIFIED specs, and the 480×4000 layout binds the rows. A
        // position with no holder gives an empty string, so list indexes still equal adapter
        // positions.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? "" : texts(holder.itemView));
        }
        return rows;
    }

    private static String texts(View view) {
        // A TextView gives its own text, even if empty. A ViewGroup joins the non-empty texts of
        // its children; any other view gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    joined.append(joined.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return joined.toString();
    }
}
