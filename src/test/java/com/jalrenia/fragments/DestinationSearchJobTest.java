/*
 * Runs destination searches from the main screen, reached through the splash, and checks which
 * requests reach the server of the backend rule. One test types a name and submits it from the
 * keyboard. The others open the search field, wait for the top destinations, type text and pick
 * the first suggestion: once over the default API and once with the API_V2 test on. requested
 * scans the server's recorded requests for a substring, rows lays out the suggestion list to read
 * each row's first text line, and await polls such conditions until they hold.
 */
package com.jalrenia.fragments;

import static com.jalrenia.Idling.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrenia.StandInBackend;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainScreen;
import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.youzhan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Destination search: a destination typed or picked on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DestinationSearchJobTest {

    /**
     * As a JUnit rule, it gives each test its own screens and server, set up before the test and
     * torn down after it.
     */
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void destinationTypedOnTheMainScreenRunsItsRegionSearch() throws Exception {
        MainActivity main = MainScreen.throughSplash(standIn.screens);
        EditText searchText = (EditText) main.findViewById(R.id.toolbarSearchText);
        searchText.performClick();
        searchText.setText("Kingsbridge");
        // IME_ACTION_SEARCH submits the field as the keyboard's search key would.
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The region request and the search's completion are awaited separately; the typed text
        // must then still be in the field.
        await(() -> requested("/search/regions?pathId=1201&"));
        await(() -> MainScreen.searchCompleted());
        assertEquals("Kingsbridge", searchText.getText().toString());
    }

    @Test
    public void theFieldListsTopDestinationsThenSuggestionsForTheTextAndAPickedOneIsSearched() {
        MainActivity main = pickTheFirstSuggestionFor("King", "Kingsbridge");
        assertTrue(requested("/search/suggestions/top?"));
        assertTrue(requested("/search/suggestions?q=King"));
        // Opened again, the field lists the pick first among the recent searches.
        main.findViewById(R.id.toolbarSearchText).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.suggestionsRecyclerView);
        // Holds once the pick is the row right below the recent-searches title in the laid-out
        // rows.
        await(() -> rows(list).indexOf("Kingsbridge") == rows(list).indexOf(main.getString(R.string.suggestions_history_title)) + 1);
    }

    @Test
    public void withTheApiV2TestOnTheListComesFromTheV2LocationLinks() {
        // As the app starts after the API switch was asked for.
        new ABCTestingPreferences(RuntimeEnvironment.getApplication()).setTestEnabled(ABCTest.API_V2, true);
        pickTheFirstSuggestionFor("King", "Kingsbridge");
        assertTrue(requested("/v2/top-cities/"));
        assertTrue(requested("/v2/locations?query=King"));
        // Once the v2 paths are in use, none of the default suggestion paths may appear in the
        // requests.
        assertFalse(requested("/search/suggestions"));
    }

    /** The field lists the top destinations, then the suggestions for the text, whose first is searched. */
    private MainActivity pickTheFirstSuggestionFor(String text, String destination) {
        MainActivity main = MainScreen.throughSplash(standIn.screens);
        await(() -> MainScreen.searchCompleted());
        EditText searchText = (EditText) main.findViewById(R.id.toolbarSearchText);
        searchText.performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.suggestionsRecyclerView);
        // The top-destinations title must show before text is typed, so the later first row comes
        // from the suggestions for the text and not from the initial list.
        await(() -> rows(list).contains(main.getString(R.string.suggestions_top_cities_title)));

        searchText.setText(text);
        // The size is checked first because get(0) on an empty list would throw inside the polled
        // condition.
        await(() -> rows(list).size() > 0 && rows(list).get(0).equals(destination));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list goes back to the top for the new result; it is left once it stands still.
        RecyclerView results = (RecyclerView) main.findViewById(R.id.recyclerView);
        await(() -> requested("pathId=1201&") && MainScreen.searchCompleted() && results.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(destination, searchText.getText().toString());
        // The suggestion fragment must be gone once the pick has been searched.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SuggestionFragment.TAG));
        return main;
    }

    private boolean requested(String part) {
        // Matches any recorded request that contains the part anywhere, so a path prefix or a
        // query fragment alone is enough.
        return standIn.server.backend().requests().stream().anyMatch(r -> r.contains(part));
    }

    /** The first line of each row shown. */
    private static List<String> rows(RecyclerView list) {
        // Lays the list out in a tall 1080 by 4000 box on each call so that many rows become
        // children; only laid-out children are read, not every adapter item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }
}
