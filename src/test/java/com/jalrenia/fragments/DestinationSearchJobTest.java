package com.jalrenia.fragments;

import static com.jalrenia.Idling.await;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalrenia.StandInBackend;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainScreen;
import com.jalrenia.youzhan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2 destination search: a destination typed on the main screen. */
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
}
