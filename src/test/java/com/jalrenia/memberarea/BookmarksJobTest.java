/*
 * Covers bookmarks in the member area against a StubServer started for each test: logging in,
 * opening the dashboard's hotel list, reading rows grouped under date headers, searching again,
 * sharing, removing, and bookmarking from hotel details. Around each test the server is started
 * with its system properties applied and open screens are watched. Afterwards all screens are
 * closed, open requests are awaited and the server is stopped, in that order. Helpers lay out the
 * bookmark list at a fixed size before reading holders, log in synchronously through the access
 * token manager, and reach a row's overflow menu by reflection.
 */
package com.jalrenia.memberarea;

import static com.jalrenia.memberarea.MemberAreaJobTest.shown;
import static com.jalrenia.memberarea.MemberAreaJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrenia.activities.HotelDetailsActivity;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.activities.OpenScreens;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.adapters.viewholders.BookmarksRecyclerViewAdapterViewHolder;
import com.jalrenia.memberarea.adapters.viewholders.BookmarksRecyclerViewDateViewHolder;
import com.jalrenia.memberarea.fragments.DashboardFragment;
import com.jalrenia.memberarea.fragments.LoginFragment;
import com.jalrenia.memberarea.fragments.WelcomeFragment;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.Hotel;
import com.jalrenia.memberarea.ui.screens.bookmarks.BookmarksScreenView;
import com.jalrenia.memberarea.ui.screens.bookmarks.BookmarksScreenViewModel;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.memberarea.utils.BookmarksDiskController;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.events.ShowDetails;
import com.jalrenia.youzhan.R;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import stubserver.StubServer;

/** Bookmarks: bookmark a hotel from its details (logging in first), the list grouped by date, search again from one, share and remove. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private OpenScreens screens;

    @Before
    public void startServer() {
        // The server's properties are applied before any screen starts, and the watcher records
        // activities from here on so stopServer can close them.
        server = StubServer.start().applySystemProperties();
        screens = OpenScreens.watch(app);
    }

    @After
    public void stopServer() {
        // Screens close first, then pending requests are awaited, so no request is still open when
        // the server stops.
        screens.closeAll();
        OpenRequests.awaitNone();
        server.stop();
    }

    @Test
    public void theBookmarksAreListedUnderTheirDateAndOneIsSearchedForAgain() {
        logIn();
        // Emptying the cache means the listed bookmarks must come from the server.
        BookmarksCache.getInstance(app).setBookmarks(new ArrayList<>());
        MemberAreaActivity activity = openBookmarks("The Gilded Swan");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.bookmarksRecyclerView);

        // newest first, under its date
        assertTrue(holder(list, 0) instanceof BookmarksRecyclerViewDateViewHolder);

        // still listed when the screen is attached again, though the stored list was empty before
        View screen = list;
        // Walks up from the list to the enclosing BookmarksScreenView, so the whole screen is
        // detached and attached again.
        while (!(screen instanceof BookmarksScreenView)) {
            screen = (View) screen.getParent();
        }
        ViewGroup parent = (ViewGroup) screen.getParent();
        parent.removeView(screen);
        parent.addView(screen);
        // Drains the looper so the reattached screen's work has run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getVisibility());

        // Position 1 is the first bookmark row below the date header at 0.
        holder(list, 1).itemView.performClick();
        waitFor(activity::isFinishing);
        // The intent the finishing activity started is read back through
        // MainActivityIntentArguments, which restores the splash search text and the bookmark
        // suggestion.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivityIntentArguments arguments = new MainActivityIntentArguments();
        arguments.restoreFromIntent(main);
        assertEquals("The Gilded Swan", arguments.splashSearchText);
        assertEquals("The Gilded Swan", arguments.bookmarkSuggestion.getSearchText());
    }

    @Test
    public void aFailedLoadIsReportedAndTheScreensNextViewLoadsAgain() {
        logIn();
        BookmarksCache.getInstance(app).setBookmarks(new ArrayList<>());
        SearchApi api = SearchApiFactory.createApi(app);
        // A one-element array, so the proxy's lambda reads a flag the test changes later.
        boolean[] offline = {true};
        // Forwards every SearchApi call to the real API, except getFavorites while offline, which
        // returns an erroring Observable.
        SearchApi network = (SearchApi) Proxy.newProxyInstance(SearchApi.class.getClassLoader(), new Class<?>[]{SearchApi.class},
                (proxy, method, args) -> offline[0] && method.getName().equals("getFavorites")
                        ? Observable.error(new IOException("offline")) : method.invoke(api, args));
        // The model is built over the proxied API and the shared cache, with no activity involved.
        BookmarksScreenViewModel model = new BookmarksScreenViewModel(app, network, BookmarksCache.getInstance(app));

        // Constructing the view is enough to start a load, as the wait on the failure subject
        // shows.
        new BookmarksScreenView(app, model);
        waitFor(() -> model.onBookmarksDidFailLoadingSubject.getValue() != null);

        // the screen's view is made again, back online
        offline[0] = false;
        // A second view over the same model must load again and fill the received subject with a
        // non-empty list.
        new BookmarksScreenView(app, model);
        waitFor(() -> !model.onBookmarksReceivedSubject.getValue().isEmpty());
    }

    @Test
    public void aBookmarkIsSharedAndRemoved() throws Exception {
        logIn();
        MemberAreaActivity activity = openBookmarks("The Gilded Swan");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.bookmarksRecyclerView);

        // the menu opens from the row's overflow image, which a user can tap only when it has a size
        assertTrue(holder(list, 1).itemView.findViewById(R.id.bookmarkOverflowImageView).getWidth() > 0);
        // performIdentifierAction selects the share item on the row's menu as a tap in its popup
        // would.
        menu(holder(list, 1)).performIdentifierAction(R.id.menuShareBookmark, 0);
        Intent[] share = new Intent[1];
        // Polls until an activity start is recorded and keeps that intent in the array for the
        // checks below.
        waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());
        // The chooser carries the send intent in EXTRA_INTENT, whose text must name the hotel.
        Intent send = share[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("The Gilded Swan"));

        menu(holder(list, 1)).performIdentifierAction(R.id.menuRemoveBookmark, 0);
        // The list must shrink to two items with a different hotel at row 1, and the server
        // account must then lack that hotel's bookmark.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !"The Gilded Swan".equals(name(list, 1)));
        assertFalse(server.backend().accounts().account("traveller@mail.example").hasBookmark(20015));
    }

    @Test
    public void aHotelBookmarkedFromItsDetailsAfterLoggingInIsListedUnderToday() {
        // The splash runs first, since openDetails waits for the app session call it starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        HotelDetailsActivity details = openDetails();
        IHotel hotel = ApiDependencyConfiguration.getInstance(app).getSearchManager().getSelectedHotel();
        String name = ((TextView) details.findViewById(R.id.toolbarHotelName)).getText().toString();

        // not logged in: the bookmark asks for a login first
        Toolbar toolbar = (Toolbar) details.findViewById(R.id.hotel_details_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuBookmark, 0);
        ShadowActivity.IntentForResult[] login = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (login[0] = shadowOf(details).getNextStartedActivityForResult()) != null);
        // The intent the details screen started for a result builds the member area activity,
        // which must open on its welcome fragment.
        MemberAreaActivity memberArea = Robolectric.buildActivity(MemberAreaActivity.class, login[0].intent).setup().get();
        waitFor(() -> shown(memberArea) instanceof WelcomeFragment);
        memberArea.findViewById(R.id.welcome_fragment_email_button).performClick();
        waitFor(() -> shown(memberArea) instanceof LoginFragment);
        ((EditText) memberArea.findViewById(R.id.login_fragment_email_edittext)).setText("traveller@mail.example");
        ((EditText) memberArea.findViewById(R.id.login_fragment_password_edittext)).setText("holiday1");
        // side by side: forgot password, then log in
        ViewGroup buttons = (ViewGroup) memberArea.findViewById(R.id.login_fragment_buttons_layout);
        buttons.getChildAt(1).performClick();
        waitFor(memberArea::isFinishing);
        // Finishing with RESULT_OK is the login's answer to the details screen.
        assertEquals(Activity.RESULT_OK, shadowOf(memberArea).getResultCode());
        // the next bookmark asks the user controller, which must know of the login
        waitFor(() -> ApiDependencyConfiguration.getInstance(app).getUserController().observeLoginState().toBlocking().first());

        // The result is delivered with the request's own intent; the server is then polled until
        // the account holds the hotel's bookmark.
        shadowOf(details).receiveResult(login[0].intent, Activity.RESULT_OK, null);
        waitFor(() -> server.backend().accounts().account("traveller@mail.example").hasBookmark(hotel.getHotelId()));

        // The user leaves the details: their bookmark button would toggle again on each login
        // state the next screens load.
        screens.closeAll();
        MemberAreaActivity activity = openBookmarks(name);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.bookmarksRecyclerView);
        // The first header must show today's date in the medium format, and row 2 must be another
        // date header starting a second group.
        assertEquals(new LocalDate().toString(DateTimeFormat.mediumDate()),
                ((TextView) holder(list, 0).itemView.findViewById(R.id.dateTextView)).getText().toString());
        assertTrue(holder(list, 2) instanceof BookmarksRecyclerViewDateViewHolder);
    }

    @Test
    public void aBookmarkAddedAfterARestartKeepsTheStoredOnes() {
        // Each BookmarksCache is a separate instance over its own disk controller: the first
        // writes the stored list, and the second adds without having read it.
        new BookmarksCache(new BookmarksDiskController(app)).setBookmarks(new ArrayList<>(Arrays.asList(bookmark(20011))));
        // after a restart the cache has not read the stored list yet
        new BookmarksCache(new BookmarksDiskController(app)).addBookmark(bookmark(20015));
        List<Bookmark> stored = new BookmarksDiskController(app).loadBookmarks().toBlocking().first();
        // The stored list must start with the earlier bookmark and end with the added one, so
        // adding kept what was stored.
        assertEquals(Arrays.asList(20011, 20015), Arrays.asList(stored.get(0).hotel.id, stored.get(stored.size() - 1).hotel.id));
    }

    /**
     * Sets only the hotel id, which is all the cache and disk checks here read.
     */
    private static Bookmark bookmark(int hotelId) {
        Bookmark bookmark = new Bookmark();
        bookmark.hotel = new Hotel();
        bookmark.hotel.id = hotelId;
        return bookmark;
    }

    /** The details of the first hotel of a region search after the app's start, opened as the result list opens them. */
    private HotelDetailsActivity openDetails() {
        TrivagoSearchManager searchManager = ApiDependencyConfiguration.getInstance(app).getSearchManager();
        waitFor(() -> ApiDependencyConfiguration.getInstance(app).getAppSessionPreferences().isStartAppSessionCallSuccessful());
        RegionSearchParameter parameter = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
        // A search from the default parameters, narrowed to one city suggestion with its
        // coordinates.
        parameter.setSuggestion(new Suggestion("Harborview", 1101, SuggestionType.CITY_OR_REGION, 41.8818, -87.6231));
        ApiDependencyConfiguration.getInstance(app).getRegionSearchClient().startRegionSearch(parameter);
        // Waits until loading has ended with at least one hotel, so get(0) below has a hotel to
        // take.
        waitFor(() -> !searchManager.isLoading() && !searchManager.getHotels().isEmpty());
        IHotel hotel = searchManager.getHotels().get(0);
        // Set on the shared search manager before the details activity is built; the bookmark test
        // reads the same selected hotel back.
        searchManager.setSelectedHotel(hotel);
        HotelDetailsActivity details = Robolectric.buildActivity(HotelDetailsActivity.class,
                IntentFactory.createDetailsIntent(app, new ShowDetails(null, hotel, 0))).setup().get();
        // Returns only once the details are loaded.
        waitFor(() -> searchManager.getHotelDetails() != null);
        return details;
    }

    /** The dashboard's list, once it shows the server's newest bookmark first (the stored list comes before). */
    private MemberAreaActivity openBookmarks(String newest) {
        MemberAreaActivity activity = MemberAreaJobTest.openFromSplash();
        waitFor(() -> shown(activity) instanceof DashboardFragment);
        activity.findViewById(R.id.dashboard_fragment_hotel_lists_layout).performClick();
        // The list may not exist yet, hence the null check; it is ready once visible with the
        // expected name at row 1.
        waitFor(() -> {
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.bookmarksRecyclerView);
            return list != null && list.getVisibility() == View.VISIBLE && newest.equals(name(list, 1));
        });
        return activity;
    }

    private void logIn() {
        // toBlocking().value() waits for the login to finish, so callers continue already logged
        // in.
        ApiDependencyConfiguration.getInstance(app).getAccessTokenManager()
                .loginWithCredentials(new AccountsApiUserCredentials("traveller@mail.example", "holiday1")).toBlocking().value();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Exact 480 by 1600 specs give rows a real size; the overflow check relies on a non-zero
        // width.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = holder(list, position);
        // Header rows give null, which matches no hotel name in the callers' comparisons.
        return holder instanceof BookmarksRecyclerViewAdapterViewHolder
                ? ((TextView) holder.itemView.findViewById(R.id.bookmarkHotelName)).getText().toString() : null;
    }

    /** The row's overflow menu, whose items a tap in its popup selects. */
    private static MenuBuilder menu(RecyclerView.ViewHolder holder) throws Exception {
        // mMenuBuilder is read by reflection, so renaming that field in the view holder breaks
        // this helper.
        Field field = BookmarksRecyclerViewAdapterViewHolder.class.getDeclaredField("mMenuBuilder");
        field.setAccessible(true);
        return (MenuBuilder) field.get(holder);
    }
}
