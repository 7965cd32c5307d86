package com.jalrenia.fragments;

import static com.jalrenia.Idling.await;
import static org.junit.Assert.assertEquals;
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
import com.jalrenia.youzhan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J2 destination search: a destination typed or picked on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DestinationSearchJobTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void destinationTypedOnTheMainScreenRunsItsRegionSearch() throws Exception {
        MainActivity main = MainScreen.throughSplash(standIn.screens);
        EditText searchText = (EditText) main.findViewById(R.id.toolbarSearchText);
        searchText.performClick();
        searchText.setText("Kingsbridge");
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1201&")));
        await(() -> MainScreen.searchCompleted());
        assertEquals("Kingsbridge", searchText.getText().toString());
    }

    @Test
    public void theFieldListsTopDestinationsThenSuggestionsForTheTextAndAPickedOneIsSearched() {
        MainActivity main = MainScreen.throughSplash(standIn.screens);
        await(() -> MainScreen.searchCompleted());
        EditText searchText = (EditText) main.findViewById(R.id.toolbarSearchText);
        searchText.performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.suggestionsRecyclerView);
        await(() -> rows(list).contains(main.getString(R.string.suggestions_top_cities_title)));

        searchText.setText("King");
        await(() -> rows(list).size() > 0 && rows(list).get(0).equals("Kingsbridge"));
        assertTrue(standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/suggestions?") && r.contains("King")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1201&")));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SuggestionFragment.TAG));
    }

    /** The first line of each row shown. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }
}
