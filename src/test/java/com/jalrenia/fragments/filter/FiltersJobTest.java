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
import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.adapter.regionsearch.RegionSearchListAdapter;
import com.jalrenia.fragments.POIDialogFragment;
import com.jalrenia.models.interfaces.IRegionSearchClient;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.ui.views.filter.FilterSeekbarGroup;
import com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupItemView;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** J6 filters and J7 advanced filters, in the drawer of the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FiltersJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private int searchCount;

    @Before
    public void setUp() {
        server = StubServer.start().applySystemProperties();
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        await(() -> new AppSessionPreferences(app).getPreferredCurrency() != null);
        MainActivityIntentArguments arguments = new MainActivityIntentArguments();
        arguments.fromSplashActivity = true;
        controller = Robolectric.buildActivity(MainActivity.class, IntentFactory.createMainActivityIntent(app, arguments)).setup();
        main = controller.get();
        // The search manager outlives the last test of the class with its result: the first
        // search of this one is awaited.
        await(() -> !lastSearch().isEmpty() && !ApiDependencyConfiguration.getInstance(app).getSearchManager().isLoading()
                && !hotels().isEmpty());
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
        // Searches and event subscribers outlive the test otherwise, and ButterKnife takes clicks
        // again only once its posted runnable has run.
        await(() -> !ApiDependencyConfiguration.getInstance(app).getSearchManager().isLoading());
        controller.pause().stop().destroy();
        ApiDependencyConfiguration.getInstance(app).getRegionSearchClient().cancelSearch();
        OpenRequests.awaitNone();
        server.stop();
    }

    @Test
    public void starsFilterSearchesAgainAndChangesTheList() {
        List<String> before = hotels();
        main.findViewById(R.id.buttonFiveStars).performClick();
        await(() -> lastSearch().contains("categoryRange=5"));
        await(() -> !hotels().isEmpty() && !hotels().equals(before));
        assertTrue(main.findViewById(R.id.resetButton).isEnabled());
    }

    @Test
    public void priceAtTheEndOfTheScaleSearchesWithoutLimit() {
        drag(R.id.seekbarGroupPrice, 300);
        await(() -> lastSearch().contains("maxPrice="));
        drag(R.id.seekbarGroupPrice, 1000);
        await(() -> !lastSearch().contains("maxPrice="));
    }

    @Test
    public void ratingChangeSearchesOnce() {
        int searches = searchCount();
        main.findViewById(R.id.buttonOverallLikingHighest).performClick();
        await(() -> lastSearch().contains("overallLiking="));
        idle(2000);
        assertEquals(searches + 1, searchCount());
    }

    @Test
    public void hotelNameSearchesOnlyForANewNameAndTheClearIconDropsIt() {
        EditText name = (EditText) main.findViewById(R.id.searchFragmentHotelNameSearchEditText);
        name.setText("Grand");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> lastSearch().contains("hotelName=Grand"));
        int searches = searchCount();

        // The same name again is no new search.
        name.setText("Grand");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
        assertEquals(searches, searchCount());

        main.findViewById(R.id.searchFragmentHotelNameSearchClearIcon).performClick();
        await(() -> searchCount() > searches && !lastSearch().contains("hotelName="));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void resetDropsTheFiltersAndSearchesAgain() {
        main.findViewById(R.id.buttonFiveStars).performClick();
        await(() -> lastSearch().contains("categoryRange=5"));
        drag(R.id.seekbarGroupDistance, 300);
        await(() -> lastSearch().contains("maxDistance="));

        main.findViewById(R.id.resetButton).performClick();
        await(() -> !lastSearch().contains("categoryRange") && !lastSearch().contains("maxDistance"));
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
        pois.measure(0, 0);
        pois.layout(0, 0, 480, 800);
        pois.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.poiRadioButton).performClick();

        await(() -> lastSearch().contains("latitude=") && lastSearch().contains("longitude="));
        await(() -> !dialog.isAdded());
    }

    @Test
    public void advancedFilterFieldPickedInTheGroupDialogSearchesAgain() {
        List<String> before = hotels();
        ((ViewPager) main.findViewById(R.id.filter_viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ViewGroup groups = (ViewGroup) main.findViewById(R.id.advancedFilterGroupContent);
        await(() -> groups.getChildCount() > 0 && groups.getChildAt(0) instanceof AdvancedFilterGroupItemView);
        groups.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AdvancedFilterDialogFragment.TAG);
        View content = dialog.getView();
        RecyclerView fields = (RecyclerView) content.findViewById(R.id.advancedFilterDialogRecyclerView);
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
        await(() -> lastSearch().contains("filter[and]"));
        await(() -> !hotels().isEmpty() && !hotels().equals(before));

        View reset = ((View) groups.getParent().getParent()).findViewById(R.id.resetButton);
        assertTrue(reset.isEnabled());
        reset.performClick();
        await(() -> !lastSearch().contains("filter[and]"));
        assertFalse(reset.isEnabled());
    }

    private void drag(int seekbarGroupId, int progress) {
        FilterSeekbarGroup group = (FilterSeekbarGroup) main.findViewById(seekbarGroupId);
        group.getSeekbar().setProgress(progress);
        shadowOf(group.getSeekbar()).getOnSeekBarChangeListener().onStopTrackingTouch(group.getSeekbar());
    }

    private int searchCount() {
        return searchCount;
    }

    /** The query of the last search request the stand-in got. */
    private String lastSearch() {
        String last = "";
        for (String request : server.backend().requests()) {
            if (request.contains("/search/regions")) {
                last = request;
            }
        }
        return last;
    }

    private List<String> hotels() {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView).findViewById(R.id.recyclerView);
        RegionSearchListAdapter adapter = (RegionSearchListAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getHotelCount(); i++) {
            ids.add(String.valueOf(adapter.getHotel(i).getHotelId()));
        }
        return ids;
    }
}
