/*
 * Shows the member's bookmarked hotels with undoable removal, driven by streams from
 * HotelListActivityViewModel. onCreate binds views, then sets up the toolbar, which also fetches
 * the device and session helpers, then the recycler view, which needs those helpers, and last the
 * view model, whose subscriptions switch the progress, list, empty and error views on the main
 * thread until the lifecycle ends. A removal hides the card at once but only reaches the view
 * model when the undo snackbar closes without its action. removedHotelIds blocks repeated removals
 * of one hotel meanwhile, and a failed removal puts the bookmark back.
 */
package com.jalrenia.memberarea.hotellist;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.models.BookmarkSuggestion;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.network.tracking.SearchTrackingClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Activity for a Member Area hotel list.
 */
public class HotelListActivity extends RxAppCompatActivity {

    @BindView(R.id.hotel_list_main_container) protected View mMainContainer;
    @BindView(R.id.hotel_list_collapsing_toolbar) protected CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.hotel_list_toolbar) protected Toolbar mToolbar;
    @BindView(R.id.hotel_list_recycler_view) protected RecyclerView mHotelListRecyclerView;
    @BindView(R.id.hotel_list_progress_bar) protected ProgressBar mProgressBar;
    @BindView(R.id.hotel_list_empty_view_container) protected LinearLayout mEmptyHotelListContainer;

    HotelListActivityViewModel viewModel;
    HotelListAdapter adapter;
    private DeviceUtils deviceUtils;
    private AppSessionPreferences sessionPreferences;
    /**
     * Latest removal snackbar, kept so onPause can close it.
     */
    Snackbar snackbar;
    // Ids of hotels whose removal is pending while the undo snackbar is shown
    Set<Integer> removedHotelIds = new HashSet<>();

    /**
     * The order is required: setupToolbar fills deviceUtils, which setupRecyclerView reads, and
     * setupViewModel subscribes only once the adapter exists.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ma_hotel_list_layout);
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerView();
        setupViewModel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dismiss() closes the snackbar with a manual event, not the action event, so leaving the
        // screen commits the pending removal through onDismissed.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.bookmark_my_list);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        sessionPreferences = ApiDependencyConfiguration.getInstance(this).getAppSessionPreferences();
        deviceUtils = InternalDependencyConfiguration.getInstance(this).getDeviceUtils();

        // Phones are locked to portrait; tablets keep free rotation.
        if (!deviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LocaleUtils.applyLocale(this);
    }

    private void setupRecyclerView() {
        adapter =
                new HotelListAdapter(this,
                        new HotelItemViewHolder.HotelItemActionListener() {
                            @Override
                            public void onHotelClicked(final Bookmark bookmark) {
                                // Opening a bookmark builds a suggestion from it and starts the
                                // main search screen before the bookmark goes into
                                // removeFavoriteRelay.
                                final BookmarkSuggestion hotelSuggestion =
                                        new BookmarkSuggestion(bookmark);
                                startMainActivity(hotelSuggestion);
                                viewModel.removeFavoriteRelay.call(bookmark);
                            }

                            @Override
                            public void onFavoriteRemove(final Bookmark bookmark,
                                                         final int position) {
                                // Set.add returns false when the id is already pending, so a
                                // second report for the same hotel, such as id 42 tapped again
                                // during the undo window, shows no snackbar and removes nothing;
                                // bookmark.hotel must be non-null here.
                                if (removedHotelIds.add(bookmark.hotel.id)) {
                                    // Showing a new snackbar makes the snackbar manager close an
                                    // earlier one with a non-action event, which commits that
                                    // earlier removal.
                                    snackbar = TrivagoSnackbar.createActionSnackbar(
                                            mMainContainer,
                                            getString(com.jalrenia.youzhan.R.string.hotel_details_removing_hotel_success_info_text),
                                            getString(com.jalrenia.youzhan.R.string.cta_undo),
                                            view -> {
                                                // Undo puts the bookmark back at the position it was
                                                // removed from, scrolls it into view, notifies
                                                // trackHotelRelay and frees the id for a later
                                                // removal.
                                                adapter.insertBookmark(bookmark, position);
                                                mHotelListRecyclerView.scrollToPosition(position);
                                                viewModel.trackHotelRelay.call(bookmark);
                                                removedHotelIds.remove(bookmark.hotel.id);
                                            },
                                            new Snackbar.Callback() {
                                                @Override
                                                public void onDismissed(final Snackbar snackbar,
                                                                        final int event) {
                                                    // The removal is only committed when undo was not tapped
                                                    if (event != DISMISS_EVENT_ACTION) {
                                                        viewModel.removeFavorite(bookmark,
                                                                position);
                                                    }
                                                }
                                            }
                                    );

                                    // The card leaves the adapter right away while the real
                                    // deletion waits for the snackbar to close.
                                    snackbar.show();
                                    adapter.removeBookmark(position);
                                }
                            }
                        });

        // Tablets use a grid whose span count comes from the hotel_lists_item_rows integer
        // resource; phones use a single vertical list.
        if (deviceUtils.isTablet()) {
            mHotelListRecyclerView.setLayoutManager(new GridLayoutManager(this,
                    getResources().getInteger(R.integer.hotel_lists_item_rows)));
        } else {
            mHotelListRecyclerView
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        // Adapter changes do not resize the RecyclerView itself, so it can skip re-measuring on
        // inserts and removals.
        mHotelListRecyclerView.setHasFixedSize(true);
        mHotelListRecyclerView.setAdapter(adapter);
    }

    private void setupViewModel() {
        final SearchApi api = SearchApiFactory.createApi(this);
        final BookmarksCache cache = BookmarksCache.getInstance(this);
        final ApiDependencyConfiguration apiDependencyConfiguration =
                ApiDependencyConfiguration.getInstance(this);
        final TrivagoSearchManager searchManager =
                apiDependencyConfiguration.getSearchManager();
        final TrackingClient trackingClient =
                apiDependencyConfiguration.getTrackingClient();
        final RegionSearchParameter regionSearchParameter =
                searchManager.getRegionSearchParameter();
        final SearchTrackingClient searchTrackingClient =
                apiDependencyConfiguration.getSearchTrackingClient();
        viewModel = new HotelListActivityViewModel(
                this,
                api,
                cache,
                trackingClient,
                searchManager,
                regionSearchParameter,
                searchTrackingClient);

        // A loaded list shows the recycler, hides the progress bar and replaces the adapter
        // contents; the empty view is not hidden here.
        viewModel.getBookmarkList()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> {
                    mHotelListRecyclerView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    adapter.replaceBookmarks(bookmarks);
                });
        // Null messages are ignored, so only real text produces an info snackbar.
        viewModel.getErrorMessages()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (message != null) {
                        TrivagoSnackbar.createInfoSnackbar(mMainContainer, message).show();
                    }
                });
        // Loading shows only the progress bar and finished loading shows only the list.
        viewModel.getLoading()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> {
                    if (loading) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mHotelListRecyclerView.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mHotelListRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
        // Once shown, the empty view stays visible for the life of the activity, as no
        // subscription here hides it again.
        viewModel.getEmptyStates()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(empty -> {
                    mHotelListRecyclerView.setVisibility(View.GONE);
                    mEmptyHotelListContainer.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                });
        viewModel.getDeleteErrors()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessage -> {
                    TrivagoSnackbar.createErrorSnackbar(mMainContainer, errorMessage).show();
                });
        // A refresh checks the adapter and shows the empty view when no cards are left, for
        // example after the last bookmark was removed.
        viewModel.getRefreshes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refresh -> {
                    if (adapter.getItemCount() == 0) {
                        mHotelListRecyclerView.setVisibility(View.GONE);
                        mEmptyHotelListContainer.setVisibility(View.VISIBLE);
                    }
                });
        // A failed removal puts the bookmark back at its recorded position and frees its id so it
        // can be removed again.
        viewModel.removeFailedRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarkAndPosition -> {
                    adapter.insertBookmark(bookmarkAndPosition.first,
                            bookmarkAndPosition.second);
                    removedHotelIds.remove(bookmarkAndPosition.first.hotel.id);
                });
        // Loading starts last, so every subscription above is already in place when the view model
        // begins emitting.
        viewModel.loadTrigger.call(null);
    }

    /**
     * Passes this activity's launch extras and the bookmark's search text on to the main screen,
     * and marks in the session preferences that the search came from here before starting it.
     */
    private void startMainActivity(final BookmarkSuggestion hotelSuggestion) {
        final MainActivityIntentArguments intentArguments =
                new MainActivityIntentArguments();
        intentArguments.bookmarkSuggestion = hotelSuggestion;
        intentArguments.appStartData = getIntent().getExtras();
        intentArguments.splashSearchText = hotelSuggestion.getSearchText();
        sessionPreferences.setItemSearchFromMaTriggered(true);
        startActivity(IntentFactory.createMainActivityIntent(this, intentArguments));
    }
}
