/*
 * Exercises the filter drawer of the main screen. Each test changes one filter, waits for the last
 * region search request to carry or drop its parameter, then checks the hotel list or the
 * controls. setUp starts the main screen, waits for a first hotel list, registers a listener that
 * counts started region searches in searchCount, and triggers toolbar menu item 2. tearDown closes
 * the screen. drag moves a seek bar and ends the drag through its listener, and hotels reads the
 * hotel ids from the result adapter so the lists before and after a search can be compared.
 */
package com.jalrenia.fragments.filter;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainScreen;
import com.jalrenia.adapter.regionsearch.RegionSearchListAdapter;
import com.jalrenia.fragments.POIDialogFragment;
import com.jalrenia.models.interfaces.IRegionSearchClient;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.ui.views.filter.FilterSeekbarGroup;
import com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupItemView;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Filters and advanced filters, in the drawer of the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FiltersJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainScreen screen;
    private MainActivity main;
    /**
     * Incremented by the listener on each onRegionSearchStarted; tests read it to prove how many
     * searches a change caused.
     */
    private int searchCount;

    @Before
    public void setUp() {
        screen = MainScreen.start();
        main = screen.main;
        // Waits for the first results so that later comparisons start from a loaded list.
        await(() -> !hotels().isEmpty());
        // Registered on the shared region search client only after the first results are shown, so
        // later counts reflect the searches the filter changes start.
        ApiDependencyConfiguration.getInstance(app).getRegionSearchClient().addListener(new IRegionSearchClient.RegionSearchClientListener() {
            @Override
            public void onRegionSearchStarted() {
                searchCount++;
            }

            @Override
            public void onRegionSearchRedirect(String redirect) {
            }

            @Override
            public void onHotelsCountChanged(int hotelsCount, boolean hasMorePages) {
            }

            @Override
            public void onRegionSearchResult(IRegionSearchResult searchResult) {
            }
        });
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(2, 0);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void starsFilterSearchesAgainAndChangesTheList() {
        List<String> before = hotels();
        main.findViewById(R.id.buttonFiveStars).performClick();
        // categoryRange=5 in the last request shows the stars filter was applied; the list is then
        // awaited to differ from the one taken before.
        await(() -> screen.lastSearch().contains("categoryRange=5"));
        await(() -> !hotels().isEmpty() && !hotels().equals(before));
        assertTrue(main.findViewById(R.id.resetButton).isEnabled());
    }

    @Test
    public void priceAtTheEndOfTheScaleSearchesWithoutLimit() {
        // At 300 the request must carry maxPrice; at 1000, the value used here for the end of the
        // scale, it must carry no price limit at all.
        drag(R.id.seekbarGroupPrice, 300);
        await(() -> screen.lastSearch().contains("maxPrice="));
        drag(R.id.seekbarGroupPrice, 1000);
        await(() -> !screen.lastSearch().contains("maxPrice="));
    }

    @Test
    public void ratingChangeSearchesOnce() {
        int searches = searchCount();
        main.findViewById(R.id.buttonOverallLikingHigh).performClick();
        // "Very good" and the better "excellent" only.
        await(() -> screen.lastSearch().contains("overallLiking=4%2C5"));
        assertTrue(main.findViewById(R.id.buttonOverallLikingHighest).isSelected());
        assertFalse(main.findViewById(R.id.buttonOverallLikingMedium).isSelected());
        // Two seconds of idling give any further search time to start, so the count shows exactly
        // one search for the change.
        idle(2000);
        assertEquals(searches + 1, searchCount());
    }

    @Test
    public void hotelNameSearchesOnlyForANewNameAndTheClearIconDropsIt() {
        EditText name = (EditText) main.findViewById(R.id.searchFragmentHotelNameSearchEditText);
        name.setText("Grand");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> screen.lastSearch().contains("hotelName=Grand"));
        // Taken after the first name search, so only searches started later change the count.
        int searches = searchCount();

        // The same name again is no new search.
        name.setText("Grand");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A second of idling gives a repeated submit time to start a search, which the assertion
        // then rules out.
        idle(1000);
        assertEquals(searches, searchCount());

        main.findViewById(R.id.searchFragmentHotelNameSearchClearIcon).performClick();
        // The clear icon must start a new search without the name and leave the field empty.
        await(() -> searchCount() > searches && !screen.lastSearch().contains("hotelName="));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void resetDropsTheFiltersAndSearchesAgain() {
        main.findViewById(R.id.buttonFiveStars).performClick();
        await(() -> screen.lastSearch().contains("categoryRange=5"));
        // A distance limit is set as well, so reset is shown to drop more than one filter.
        drag(R.id.seekbarGroupDistance, 300);
        await(() -> screen.lastSearch().contains("maxDistance="));

        main.findViewById(R.id.resetButton).performClick();
        await(() -> !screen.lastSearch().contains("categoryRange") && !screen.lastSearch().contains("maxDistance"));
        // With no filter left, the reset button is disabled again and the stars button is no
        // longer selected.
        assertFalse(main.findViewById(R.id.resetButton).isEnabled());
        assertFalse(main.findViewById(R.id.buttonFiveStars).isSelected());
    }

    @Test
    public void pointOfInterestSearchesAroundIt() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.poiContainer).getVisibility());
        main.findViewById(R.id.poiContainer).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(POIDialogFragment.TAG);
        RecyclerView pois = (RecyclerView) dialog.getDialog().findViewById(R.id.poiDialogRecyclerView);
        // The dialog's list is laid out so the holder at position 1 exists; its radio button picks
        // that point of interest.
        pois.measure(0, 0);
        pois.layout(0, 0, 480, 800);
        pois.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.poiRadioButton).performClick();

        await(() -> screen.lastSearch().contains("latitude=") && screen.lastSearch().contains("longitude="));
        // The coordinates must be those of the point picked at position 1, and the dialog is then
        // awaited to be dismissed.
        assertTrue(screen.lastSearch().contains("latitude=42.039&longitude=-87.681"));
        await(() -> !dialog.isAdded());
    }

    @Test
    public void advancedFilterFieldPickedInTheGroupDialogSearchesAgain() {
        List<String> before = hotels();
        ((ViewPager) main.findViewById(R.id.filter_viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ViewGroup groups = (ViewGroup) main.findViewById(R.id.advancedFilterGroupContent);
        // Waits until the content holds group item views, not just any child, before the first one
        // is clicked.
        await(() -> groups.getChildCount() > 0 && groups.getChildAt(0) instanceof AdvancedFilterGroupItemView);
        groups.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AdvancedFilterDialogFragment.TAG);
        View content = dialog.getView();
        RecyclerView fields = (RecyclerView) content.findViewById(R.id.advancedFilterDialogRecyclerView);
        // The field count is kept before searching so it can be compared once the search is
        // cleared.
        int allFields = fields.getAdapter().getItemCount();
        assertTrue(allFields > 1);
        content.findViewById(R.id.searchIcon).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) content.findViewById(R.id.searchEditText)).setText("zzz");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, content.findViewById(R.id.textViewEmpty).getVisibility());
        content.findViewById(R.id.cleanImageView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(allFields, fields.getAdapter().getItemCount());

        fields.measure(0, 0);
        fields.layout(0, 0, 480, 800);
        fields.findViewHolderForAdapterPosition(0).itemView.performClick();
        // filter[and] in the request shows an advanced filter was applied.
        await(() -> screen.lastSearch().contains("filter[and]"));
        await(() -> !hotels().isEmpty() && !hotels().equals(before));

        // Looked up under the grandparent of the group content, so the reset button found is the
        // one in that part of the layout.
        View reset = ((View) groups.getParent().getParent()).findViewById(R.id.resetButton);
        assertTrue(reset.isEnabled());
        reset.performClick();
        await(() -> !screen.lastSearch().contains("filter[and]"));
        assertFalse(reset.isEnabled());
    }

    private void drag(int seekbarGroupId, int progress) {
        FilterSeekbarGroup group = (FilterSeekbarGroup) main.findViewById(seekbarGroupId);
        group.getSeekbar().setProgress(progress);
        // Calling onStopTrackingTouch through the Robolectric shadow ends the drag as lifting a
        // finger would, after setProgress has moved the bar.
        shadowOf(group.getSeekbar()).getOnSeekBarChangeListener().onStopTrackingTouch(group.getSeekbar());
    }

    private int searchCount() {
        return searchCount;
    }

    private List<String> hotels() {
        // The adapter may be null before a first result, and the loop then yields an empty list.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView).findViewById(R.id.recyclerView);
        RegionSearchListAdapter adapter = (RegionSearchListAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getHotelCount(); i++) {
            ids.add(String.valueOf(adapter.getHotel(i).getHotelId()));
        }
        return ids;
    }
}
