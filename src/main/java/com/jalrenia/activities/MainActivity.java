package com.jalrenia.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityResults;
import com.jalrenia.adapter.regionsearch.DistanceLabelType;
import com.jalrenia.adapter.regionsearch.RegionSearchDefinedCallback;
import com.jalrenia.adapter.regionsearch.RegionSearchListItemType;
import com.jalrenia.conceptsearch.ConceptSearchController;
import com.jalrenia.conceptsearch.activities.ConceptSearchActivity;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.AppEntity;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;
import com.jalrenia.controller.SortingController;
import com.jalrenia.fragments.NPSDialogFragment;
import com.jalrenia.maps.controller.AbstractTrivagoMultiHotelMap;
import com.jalrenia.maps.controller.TrivagoSwipeableMapElements;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.maps.utils.MapFactory;
import com.jalrenia.fragments.RRDialogFragment;
import com.jalrenia.fragments.SuggestionFragment;
import com.jalrenia.fragments.filter.ContainerFiltersFragment;
import com.jalrenia.fragments.filter.TopFiltersFragment;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.ActivityResult;
import com.jalrenia.models.DeeplinkAction;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.RegionSearchResult;
import com.jalrenia.models.RemoteNotificationElement;
import com.jalrenia.models.RoomType;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IRegionSearchClient;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.network.regionssearch.RegionSearchClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.permissions.PermissionUtils;
import com.jalrenia.permissions.PermissionsViewModel;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.preferences.GeneralPreferences;
import com.jalrenia.ui.views.NoConnectionErrorView;
import com.jalrenia.ui.views.PositionObservableLinearLayout;
import com.jalrenia.ui.views.TouchInterceptingDrawerLayout;
import com.jalrenia.ui.views.TouchableFrameLayout;
import com.jalrenia.ui.views.calendar.CalendarContainerView;
import com.jalrenia.ui.views.calendar.ICalendar;
import com.jalrenia.ui.views.dealform.DealFormBarView;
import com.jalrenia.ui.views.filter.SortingBarView;
import com.jalrenia.ui.views.hotelresults.HotelListLayout;
import com.jalrenia.ui.views.hotelresults.HotelMapElementView;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.DeeplinkUtils;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.VoiceRecognitionParser;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.events.ChangeTravelData;
import com.jalrenia.util.events.CloseSearchPanelClick;
import com.jalrenia.util.events.HasLoadedMoreItems;
import com.jalrenia.util.events.HotelNameRegionSearch;
import com.jalrenia.util.events.OnMarkerClick;
import com.jalrenia.util.events.ResetCalendarStartSearch;
import com.jalrenia.util.events.ResetFilterStartSearch;
import com.jalrenia.util.events.RoomTypeChangedEvent;
import com.jalrenia.util.events.RoomTypeSelectionButtonClicked;
import com.jalrenia.util.events.ShowDetails;
import com.jalrenia.util.events.ShowGallery;
import com.jalrenia.util.events.ShowOffer;
import com.jalrenia.util.events.SuggestionRegionSearch;
import com.jalrenia.util.rx.RxLifecycleActionBarActivity;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.viewmodel.MainActivityViewModel;
import com.jalrenia.viewmodel.RRViewModel;
import com.jalrenia.viewmodel.hotelslist.NotificationElementFilterViewModel;
import com.jalrenia.viewmodel.hotelslist.NotificationElementRatingViewModel;
import com.jalrenia.viewmodel.hotelslist.RemoteNotificationElementViewModel;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import icepick.Icepick;
import icepick.State;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * The main screen: a destination search in the toolbar, the deal form with the travel dates and the
 * room type, the hotel results as a list or on a map, the sorting bar and the filters in a drawer.
 * It runs the region searches, starting with the one its intent arguments ask for (a deeplink, a
 * hotel from the favorites or the destination of the splash screen).
 */
public class MainActivity extends RxLifecycleActionBarActivity implements RegionSearchDefinedCallback,
        IRegionSearchClient.RegionSearchClientListener, ICalendar.CalendarChangeListener, AbstractTrivagoMultiHotelMap.TrivagoMapListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    private static final int REQUEST_CODE_CONCEPT_SEARCH = 1;
    private static final int REQUEST_CODE_VOICE_RECOGNITION = 2;
    private static final int REQUEST_CODE_MULTI_ROOM = 3;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 4;
    private static final int REQUEST_CODE_APP_SETTINGS = 5;
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 200;

    private static final int MENU_ITEM_MAP_TOGGLE = 1;
    private static final int MENU_ITEM_FILTERS = 2;

    /**
     * Tag of the floating search panel, which only the tablet layout of the older app version
     * hosts.
     */
    private static final String TAG_FAB_SEARCH_FRAGMENT = "FabSearchFragment";

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.toolbar_divider)
    protected View mToolbarDivider;
    @BindView(R.id.drawerLayout)
    protected TouchInterceptingDrawerLayout mDrawerLayout;
    @BindView(R.id.drawerLayoutOffView)
    protected View mDrawerLayoutOffView;
    @BindView(R.id.mapInnerShadow)
    protected View mMapInnerShadow;
    @BindView(R.id.mapTeaser)
    protected HotelMapElementView mMapTeaser;
    @BindView(R.id.vp_hotel_map_elements)
    protected RecyclerView mMapHotelRecyclerView;
    @BindView(R.id.mapWithShadow)
    protected TouchableFrameLayout mMapWithShadow;
    @BindView(R.id.progressBar)
    protected ProgressBar mProgressBar;
    @BindView(R.id.resultsContainer)
    protected View mResultsContainer;
    @BindView(R.id.listView)
    protected HotelListLayout mHotelList;
    @BindView(R.id.dealFormContainer)
    protected PositionObservableLinearLayout mDealForm;
    @BindView(R.id.roomTypeSelectionMenu)
    protected LinearLayout mRoomTypeSelectionMenu;
    @BindView(R.id.calendarContainerView)
    protected CalendarContainerView mCalendarContainerView;
    @BindView(R.id.noConnectionErrorView)
    protected NoConnectionErrorView mNoConnectionErrorView;
    @BindView(R.id.permissionLocationContainer)
    protected View mPermissionLocationContainer;
    @BindView(R.id.locationPermissionGoToTrivagoSettingsButton)
    protected View locationPermissionGoToTrivagoSettingsButton;
    @BindView(R.id.sortingBarView)
    protected SortingBarView mSortingBarView;

    @State
    protected ISuggestion mCurrentSearchSuggestion;
    @State
    protected RegionSearchParameter mRegionSearchParams;
    /**
     * A search that could not run yet: the screen was in the background or offline.
     */
    @State
    protected boolean mPendingSearch;
    @State
    protected boolean mMapDidShowInitialTeaser;
    @State
    protected boolean mInitializedWithAppStartData;
    @State
    protected boolean mHasZoomedThisSearchAlready;
    @State
    protected boolean mIsMapShowing;
    @State
    protected boolean mSuppressSSGBackButtonTracking;
    @State
    protected boolean mMainActivityStartedWithBookmarkSearch;
    @State
    protected boolean mSearchInputVisible;
    @State
    protected ArrayList<MultiRoom> mMultiRooms;
    @State
    protected boolean mPermissionLocationContainerWasShown;
    @State
    protected float mCollapsedToolbarElevation;
    @State
    protected boolean mSuggestionsFragmentShown;
    @State
    protected boolean mNoConnectionErrorViewShown;
    @State
    protected boolean mSortingBarVisible;
    @State
    protected ArrayList<IConcept> mEnabledConceptsFilters;

    MainActivityViewModel mViewModel;
    PermissionsViewModel mPermissionsViewModel;
    MainActivityIntentArguments mIntentArguments;

    TrivagoSearchManager mSearchManager;
    RegionSearchClient mRegionSearchClient;
    TrackingClient mTrackingClient;
    AppSessionPreferences mSessionPreferences;
    ABCTestingPreferences mAbcTestingPreferences;
    SortingController mSortingController;
    ConceptSearchController mConceptSearchController;

    /**
     * Made the first time the map shows.
     */
    AbstractTrivagoMultiHotelMap mMap;
    TrivagoSwipeableMapElements mSwipeableMapElements;

    ICalendar mCalendar;
    DealFormBarView mDealFormBarView;
    TextView mSearchText;
    MenuItem mMapToggleItem;
    Drawable mMapToggleIcon;

    /**
     * Every search of this screen passes through here.
     */
    final PublishRelay<RegionSearchParameter> mSearchRequests = PublishRelay.create();
    final PublishRelay<IRegionSearchResult> mRegionSearchResults = PublishRelay.create();
    final PublishRelay<Integer> mHotelsCounts = PublishRelay.create();
    final PublishRelay<List<IHotel>> mLoadedHotels = PublishRelay.create();
    final PublishRelay<String> mSearchTextSubmissions = PublishRelay.create();
    final PublishRelay<Boolean> mDrawerStates = PublishRelay.create();
    final PublishRelay<Pair<Calendar, Calendar>> mDateRanges = PublishRelay.create();
    final PublishRelay<Pair<Calendar, ICalendar.CalendarMode>> mDateSelections = PublishRelay.create();
    final PublishRelay<Pair<RoomTypeChangedEvent.RoomButtonType, ArrayList<MultiRoom>>> mMultiRoomSelections = PublishRelay.create();
    final PublishRelay<Pair<Integer, Integer>> mRoomTypeMenuRequests = PublishRelay.create();
    final PublishSubject<Boolean> mSortingToggles = PublishSubject.create();

    @Override
    protected void injectDependencies() {
        ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getApplicationContext());
        mSearchManager = apiDependencyConfiguration.getSearchManager();
        mRegionSearchClient = apiDependencyConfiguration.getRegionSearchClient();
        mTrackingClient = apiDependencyConfiguration.getTrackingClient();
        mSessionPreferences = apiDependencyConfiguration.getAppSessionPreferences();
        mSortingController = apiDependencyConfiguration.getSortingController();
        mConceptSearchController = apiDependencyConfiguration.getConceptSearchController();
        mAbcTestingPreferences = new ABCTestingPreferences(getApplicationContext());
    }

    @Override
    protected RxViewModel createViewModel() {
        mViewModel = new MainActivityViewModel(this);
        return mViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        mIntentArguments = new MainActivityIntentArguments();
        mIntentArguments.restoreFromIntent(getIntent());

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mPermissionsViewModel = new PermissionsViewModel(this);
        ApiDependencyConfiguration.getInstance(getApplicationContext()).getSpiderDetector().setActivity(this);

        if (mRegionSearchParams == null) {
            mRegionSearchParams = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
            mRegionSearchParams.setCurrency(mSessionPreferences.getPreferredCurrency());
        }
        if (mEnabledConceptsFilters == null) {
            mEnabledConceptsFilters = new ArrayList<>();
        }

        setupViews();
        bindLiveData();

        // The filters fragment is retained, so only a fresh start adds it and picks the first search.
        if (savedInstanceState == null) {
            mDrawerLayout.post(MainActivity$$Lambda$66.lambdaFactory$(this));
            mDrawerLayout.post(MainActivity$$Lambda$64.lambdaFactory$(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        mRegionSearchClient.addListener(this);
    }

    @Override
    protected void onStop() {
        mRegionSearchClient.removeListener(this);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null) {
            mMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMap != null) {
            mMap.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMap != null) {
            mMap.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMap != null) {
            mMap.onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else if (mRoomTypeSelectionMenu.getVisibility() == View.VISIBLE) {
            mRoomTypeSelectionMenu.setVisibility(View.GONE);
        } else if (mCalendar != null && mCalendar.getCalendarVisibility() == View.VISIBLE) {
            hideCalendar();
        } else if (mSearchInputVisible) {
            // Leaving an input the user opened himself is tracked; one the app opened is not.
            if (!mSuppressSSGBackButtonTracking) {
                mTrackingClient.trackEvent(0, mSearchManager.getSuggestionId(), TrackingParameter.SEARCH_INPUT_FOCUSED, "0");
            }
            mSuppressSSGBackButtonTracking = false;
            access$8300(this, false);
        } else if (mIsMapShowing) {
            showList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            mPermissionsViewModel.permissionChecks.onNext(PermissionUtils.hasFineLocationPermission(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMapToggleItem = menu.add(Menu.NONE, MENU_ITEM_MAP_TOGGLE, Menu.NONE, "");
        mMapToggleItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mMapToggleItem.setOnMenuItemClickListener(MainActivity$$Lambda$65.lambdaFactory$(this));
        if (mMapToggleIcon != null) {
            mMapToggleItem.setIcon(mMapToggleIcon);
        } else {
            mMapToggleItem.setIcon(mIsMapShowing ? R.drawable.ic_list_switch : R.drawable.ic_map_switch);
        }

        MenuItem filtersItem = menu.add(Menu.NONE, MENU_ITEM_FILTERS, Menu.NONE, "");
        filtersItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        filtersItem.setIcon(R.drawable.ic_fab_filter_white);
        filtersItem.setOnMenuItemClickListener(MainActivity$$Lambda$65.lambdaFactory$(this));
        return true;
    }

    //region Hosted views and fragments

    /**
     * Whether the search panel is the floating one, which then has no close button of its own.
     */
    public boolean hasFabSearchFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_FAB_SEARCH_FRAGMENT) != null;
    }

    /**
     * Emits each time the sorting bar is opened or closed.
     */
    public rx.Observable<Boolean> observeSortingToggles() {
        return mSortingToggles.asObservable();
    }

    /**
     * The top filters page of the filters in the drawer, once the drawer's pager has made it.
     */
    private TopFiltersFragment getTopFiltersFragment() {
        ContainerFiltersFragment containerFiltersFragment = (ContainerFiltersFragment) getSupportFragmentManager().findFragmentByTag(ContainerFiltersFragment.TAG);
        return containerFiltersFragment != null ? containerFiltersFragment.getTopFiltersFragment() : null;
    }

    private void setupViews() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mSearchText = (TextView) mToolbar.findViewById(R.id.toolbarSearchText);
        mSearchText.setOnEditorActionListener(MainActivity$$Lambda$63.lambdaFactory$(this));
        mSearchText.setOnFocusChangeListener(MainActivity$$Lambda$69.lambdaFactory$());
        if (mCurrentSearchSuggestion != null) {
            mSearchText.setText(mCurrentSearchSuggestion.getSuggestionText());
        } else if (mIntentArguments.splashSearchText != null) {
            mSearchText.setText(mIntentArguments.splashSearchText);
        }

        mDealFormBarView = (DealFormBarView) mDealForm.findViewById(R.id.dealFormBarView);
        updateDealForm();

        mCalendar = mCalendarContainerView.getActiveCalendar();
        mCalendar.setChangeListener(this);
        mCalendar.setCalendarVisible(false);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerStates.call(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerStates.call(false);
            }
        });

        // The list's own notification cards; they must be there before the first result.
        mHotelList.setNEViewModel(new NotificationElementFilterViewModel(this));
        mHotelList.setNERatingViewModel(new NotificationElementRatingViewModel(this));

        mMapWithShadow.setTouchableFrameLayoutListener(MainActivity$$Lambda$45.lambdaFactory$(this));
        mMapWithShadow.setVisibility(mIsMapShowing ? View.VISIBLE : View.GONE);
        mHotelList.setVisibility(mIsMapShowing ? View.GONE : View.VISIBLE);
        if (mIsMapShowing) {
            createMap();
        }

        mNoConnectionErrorView.setVisibility(mNoConnectionErrorViewShown ? View.VISIBLE : View.GONE);
        mSortingBarView.setVisibility(mSortingBarVisible ? View.VISIBLE : View.GONE);
        mPermissionLocationContainer.setVisibility(mPermissionLocationContainerWasShown ? View.VISIBLE : View.GONE);
        locationPermissionGoToTrivagoSettingsButton.setOnClickListener(MainActivity$$Lambda$54.lambdaFactory$(this));

        // The header can only slide with the list once both are laid out.
        mDealForm.post(MainActivity$$Lambda$1.lambdaFactory$(this));
    }

    /**
     * Subscribes the screen to its view models, controllers and views.
     */
    private void bindLiveData() {
        // A search asked for while the filters handle a change runs after it: the filters cancel
        // the running search at the end of each change.
        mSearchRequests
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$7.lambdaFactory$(this));

        mViewModel.searchTextRelay
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$6.lambdaFactory$(this));
        mViewModel.deeplinkRelay
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$9.lambdaFactory$(this));
        mViewModel.isActiveCommand
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$11.lambdaFactory$(this));
        mViewModel.observeIcon()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$44.lambdaFactory$(this));
        rx.Observable.merge(mViewModel.observeShowDetailsIntent(), mViewModel.observeSimpleIntent(),
                mViewModel.observePrimaryIntent(), mViewModel.observeSecondaryIntent())
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$32.lambdaFactory$(this), MainActivity$$Lambda$30.lambdaFactory$());

        startForResult(REQUEST_CODE_MULTI_ROOM,
                rx.Observable.merge(mViewModel.observeGroupRoomIntent(), mViewModel.observeFamilyRoomIntent()))
                .filter(MainActivity$$Lambda$50.lambdaFactory$())
                .subscribe(MainActivity$$Lambda$49.lambdaFactory$(this));
        startForResult(REQUEST_CODE_LOCATION_SETTINGS, mViewModel.observeLocationSettingsIntent())
                .subscribe(MainActivity$$Lambda$51.lambdaFactory$(this));
        startForResult(REQUEST_CODE_APP_SETTINGS, mPermissionsViewModel.observeSettingsIntents())
                .subscribe(MainActivity$$Lambda$52.lambdaFactory$(this));
        getActivityResults()
                .compose(bindToLifecycle())
                .filter(MainActivity$$Lambda$47.lambdaFactory$())
                .subscribe(MainActivity$$Lambda$46.lambdaFactory$(this));
        getActivityResults()
                .compose(bindToLifecycle())
                .filter(MainActivity$$Lambda$50.lambdaFactory$())
                .subscribe(MainActivity$$Lambda$48.lambdaFactory$(this));

        mPermissionsViewModel.observePermissionRequests()
                .compose(bindToLifecycle())
                .subscribe(permissions -> ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_LOCATION_PERMISSION));
        mPermissionsViewModel.observePermissionResults()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$8.lambdaFactory$(this));
        mPermissionsViewModel.observePermissionResults()
                .compose(bindToLifecycle())
                .filter(MainActivity$$Lambda$57.lambdaFactory$())
                .subscribe(MainActivity$$Lambda$33.lambdaFactory$(this));

        mConceptSearchController.observeFilter()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$2.lambdaFactory$(this));
        mConceptSearchController.observeSuggestionSubmitted()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$3.lambdaFactory$(this));
        mConceptSearchController.observeSuggestionChosen()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$5.lambdaFactory$(this));
        mConceptSearchController.observeClear()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$4.lambdaFactory$(this));
        mConceptSearchController.observeQuery()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$10.lambdaFactory$(this));
        mConceptSearchController.observeConcepts()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$29.lambdaFactory$(this));

        mRegionSearchResults
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$17.lambdaFactory$(this));
        mRegionSearchResults
                .compose(bindToLifecycle())
                .map(result -> mSearchManager.getDistanceLabelType())
                .subscribe(MainActivity$$Lambda$12.lambdaFactory$(mHotelList));
        mHotelsCounts
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$58.lambdaFactory$(this));
        mLoadedHotels
                .compose(bindToLifecycle())
                .map(MainActivity$$Lambda$15.lambdaFactory$())
                .subscribe(MainActivity$$Lambda$14.lambdaFactory$(this));
        mLoadedHotels
                .compose(bindToLifecycle())
                .filter(hotels -> mMap != null)
                .subscribe(this::showHotelsOnMap);
        mSortingController.observeOrderRequests()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$36.lambdaFactory$(this));
        mSortingBarView.observeToggles()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$27.lambdaFactory$(mSortingToggles));
        mSortingBarView.observeToggles()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$41.lambdaFactory$(this));

        mSearchTextSubmissions
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$24.lambdaFactory$(this));
        RxView.clicks(mSearchText)
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$31.lambdaFactory$(this));
        RxTextView.textChanges(mSearchText)
                .filter(text -> mSuggestionsFragmentShown)
                .compose(bindToLifecycle())
                .subscribe(text -> ((SuggestionFragment) getSupportFragmentManager().findFragmentByTag(SuggestionFragment.TAG)).search(text.toString()));
        mDrawerStates
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$25.lambdaFactory$(this));
        RxView.clicks(mDrawerLayoutOffView)
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$38.lambdaFactory$(this));
        RxView.clicks(mMapTeaser)
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$39.lambdaFactory$(this));
        RxView.clicks(mPermissionLocationContainer)
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$40.lambdaFactory$(this));
        mDealForm.observeY()
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$55.lambdaFactory$(this));

        mDealFormBarView.arrivalClicks
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$35.lambdaFactory$(this));
        mDealFormBarView.departureClicks
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$37.lambdaFactory$(this));
        mDateRanges
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$18.lambdaFactory$(this));
        mDateSelections
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$21.lambdaFactory$(this));
        mMultiRoomSelections
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$19.lambdaFactory$(this));
        mRoomTypeMenuRequests
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$23.lambdaFactory$(this));
    }

    //endregion

    //region Searching

    /**
     * The first search of a fresh start: the hotel from the favorites, the deeplink, the concept
     * search or voice input asked for on the splash screen, else the last destination searched or
     * the default one of the user's country.
     */
    final void handleAppStartData() {
        if (mInitializedWithAppStartData) {
            return;
        }
        mInitializedWithAppStartData = true;

        Bundle appStartData = mIntentArguments.appStartData;
        DeeplinkAction deeplinkAction = DeeplinkUtils.getDeeplinkAction(this, appStartData);
        if (deeplinkAction != null) {
            DeeplinkUtils.clearDeeplinkUrl(mIntentArguments);
        }

        if (mIntentArguments.bookmarkSuggestion != null) {
            mMainActivityStartedWithBookmarkSearch = true;
            startSearchWithSuggestion(mIntentArguments.bookmarkSuggestion, false);
        } else if (deeplinkAction != null && deeplinkAction.getType() != DeeplinkAction.DeeplinkActionType.COLD_START) {
            mViewModel.deeplinkRelay.call(deeplinkAction);
        } else if (mSessionPreferences.isOpenConceptSearchActivityAfterSplashActivity()) {
            mSessionPreferences.clearOpenConceptSearchActivityAfterSplashActivity();
            openConceptSearch(mIntentArguments.showVoiceInput, null);
        } else if (mIntentArguments.showVoiceInput) {
            startVoiceRecognition();
        } else {
            // Nothing stored reads back as a suggestion without a name.
            ISuggestion suggestion = new GeneralPreferences(this).getLastKnownSuggestion();
            if (suggestion == null || suggestion.getSuggestionText() == null) {
                suggestion = mSessionPreferences.getCountryDefaultSuggestion();
            }
            if (suggestion != null && suggestion.getSuggestionText() != null) {
                startSearchWithSuggestion(suggestion, true);
            }
        }

        if (mSessionPreferences.isShouldExpandToolbar()) {
            mSessionPreferences.clearShouldExpandToolbar();
            mSuppressSSGBackButtonTracking = true;
            access$8300(this, true);
        }
    }

    final void startSearchWithSuggestion(ISuggestion suggestion, boolean fromHistory) {
        mCurrentSearchSuggestion = suggestion;
        RegionSearchParameter parameter = new RegionSearchParameter(mRegionSearchParams);
        parameter.setSuggestion(suggestion);
        // A new destination starts with its default order, unless a concept filter sets one.
        parameter.setOrderType((OrderType) null);
        mRegionSearchParams = parameter;
        applyConceptFilters();
        mViewModel.searchTextRelay.call(suggestion.getSuggestionText());
        if (!fromHistory) {
            new GeneralPreferences(this).setLastKnownSuggestion(suggestion);
            // Current location, POI, bookmark and default searches are not saved to the history,
            // nor a linked destination without a name.
            SuggestionType type = suggestion.getSuggestionType();
            if (type != SuggestionType.CURRENT_LOCATION && type != SuggestionType.POINT_OF_INTEREST_SEARCH
                    && type != SuggestionType.BOOKMARK_SEARCH && type != SuggestionType.DEFAULT_SEARCH
                    && suggestion.getSuggestionText() != null) {
                InternalDependencyConfiguration.getInstance(this).getSuggestionHistory().save(suggestion);
            }
        }
        mSearchRequests.call(parameter);
    }

    /**
     * Runs the search at once when the screen is in the foreground and online. In the background
     * it waits for the screen to come back, offline for a tap on the error view.
     */
    final void performSearch(RegionSearchParameter parameter) {
        mRegionSearchParams = parameter;
        if (parameter.getSuggestion() == null) {
            return;
        }
        if (!mViewModel.isActiveCommand.getValue()) {
            mPendingSearch = true;
            return;
        }
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            mPendingSearch = true;
            showNoConnectionError();
            return;
        }
        mPendingSearch = false;
        mHasZoomedThisSearchAlready = false;
        hideNoConnectionError();
        updateDealForm();
        updatePermissionLocationContainer();

        TopFiltersFragment topFiltersFragment = getTopFiltersFragment();
        if (topFiltersFragment != null) {
            topFiltersFragment.getTopContainerFiltersController().setRegionParameter(parameter);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // The list tracks its view with the suggestion of the search just started.
        mRegionSearchClient.startRegionSearch(parameter);
        mHotelList.resetState();
    }

    /**
     * Further pages reach the list by themselves; the first page of a search decides what the
     * screen shows.
     */
    final void handleRegionSearchResult(IRegionSearchResult result) {
        mProgressBar.setVisibility(Boolean.TRUE.equals(result.isComplete()) ? View.GONE : View.VISIBLE);
        if (result != mSearchManager.getSearchResult()) {
            return;
        }
        for (RemoteNotificationElement notification : result.getRemoteNotifications()) {
            mHotelList.insertRemoteNotification(RegionSearchListItemType.NOTIFICATION_ELEMENT_REMOTE_ALTERNATIVE_HOTELS.getId(),
                    new RemoteNotificationElementViewModel(this, notification));
        }
        if (result.getFilteredHotels().isEmpty() && result.getSponsoredHotels().isEmpty()) {
            mHotelList.setFilterSearch(mRegionSearchParams.hasFilters());
            mHotelList.showNoResults();
        } else {
            mHotelList.refreshList(!mIsMapShowing);
        }
        mLoadedHotels.call(mSearchManager.getHotels());

        TopFiltersFragment topFiltersFragment = getTopFiltersFragment();
        if (topFiltersFragment != null) {
            topFiltersFragment.getTopContainerFiltersController().publishSearchResult(result, mRegionSearchParams);
        }

        // The prompts wait for a finished search.
        if (Boolean.TRUE.equals(result.isComplete())) {
            RRViewModel.observePromptType(getApplicationContext())
                    .compose(bindToLifecycle())
                    .subscribe(MainActivity$$Lambda$34.lambdaFactory$(this));
        }
    }

    /**
     * Looks the typed text up as a destination and searches the first one found.
     */
    final void searchText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        ApiDependencyConfiguration.getInstance(getApplicationContext()).getApiClientController()
                .getLocationSuggestions(text.trim())
                .map(MainActivity$$Lambda$13.lambdaFactory$())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(MainActivity$$Lambda$16.lambdaFactory$(this), throwable -> {
                    access$7800((Throwable) throwable);
                    showNoConnectionError();
                });
    }

    /**
     * A suggestion list found for typed text.
     */
    public void onItemsLoaded(List suggestions) {
        mProgressBar.setVisibility(View.GONE);
        if (suggestions == null || suggestions.isEmpty()) {
            mHotelList.showNoResults();
        } else {
            startSearchWithSuggestion((ISuggestion) suggestions.get(0), false);
        }
    }

    /**
     * Whether the hotels of the current search are loaded; the sorting bar and the map teaser
     * follow it.
     */
    public void onFlagChanged(boolean hasHotels) {
        mSortingBarVisible = hasHotels;
        mSortingBarView.setVisibility(hasHotels ? View.VISIBLE : View.GONE);
        if (hasHotels && !mMapDidShowInitialTeaser && !mIsMapShowing) {
            mMapDidShowInitialTeaser = true;
        }
    }

    final void openConceptSearch(boolean startVoiceRecognition, ConceptSearchFilterViewModel.LayoutType layoutType) {
        Intent intent = new Intent(this, ConceptSearchActivity.class);
        intent.putExtra("conceptSearchStartVoiceRecognition", startVoiceRecognition);
        if (mCurrentSearchSuggestion != null) {
            intent.putExtra("currentDestination", mCurrentSearchSuggestion);
            intent.putExtra("filterScreen", layoutType != null ? layoutType : ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT);
            intent.putExtra("enabledFilters", mEnabledConceptsFilters);
        }
        startActivityForResult(intent, REQUEST_CODE_CONCEPT_SEARCH);
    }

    final void startVoiceRecognition() {
        if (mAbcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH)) {
            openConceptSearch(true, null);
        } else {
            startActivityForResult(IntentFactory.createVoiceRecognitionIntent(this), REQUEST_CODE_VOICE_RECOGNITION);
        }
    }

    /**
     * The concept filters become part of the search: their travel dates, maximum price and filters.
     */
    final void applyConceptFilters() {
        Stream.of(mEnabledConceptsFilters)
                .map(MainActivity$$Lambda$72.lambdaFactory$())
                .filter(MainActivity$$Lambda$75.lambdaFactory$())
                .forEach(MainActivity$$Lambda$76.lambdaFactory$(this));
    }

    /**
     * Whether the travel period comes from the calendar, that is no enabled concept filter names
     * one.
     */
    final boolean getPeriodsFromCal() {
        List<ConceptFilter> filters = new ArrayList<>();
        for (IConcept concept : mEnabledConceptsFilters) {
            if (concept instanceof ConceptFilter) {
                filters.add((ConceptFilter) concept);
            }
        }
        return Stream.of(filters)
                .filter(MainActivity$$Lambda$73.lambdaFactory$())
                .map(MainActivity$$Lambda$74.lambdaFactory$())
                .flatMap(MainActivity$$Lambda$70.lambdaFactory$())
                .noneMatch(segment -> ConceptSearchUtils.isDateSegment((String) segment));
    }

    //endregion

    //region Views

    final void updateDealForm() {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        mDealFormBarView.getArrivalButton().setContent(dateFormat.format(mRegionSearchParams.getArrivalDate().getTime()));
        mDealFormBarView.getDepartureButton().setContent(dateFormat.format(mRegionSearchParams.getDepartureDate().getTime()));
    }

    final void showCalendar(ICalendar.CalendarMode mode) {
        mRoomTypeSelectionMenu.setVisibility(View.GONE);
        if (mode == ICalendar.CalendarMode.ARRIVAL) {
            mDealFormBarView.selectArrival();
        } else {
            mDealFormBarView.selectDeparture();
        }
        mCalendar.setSelectedDates(mRegionSearchParams.getArrivalDate(), mRegionSearchParams.getDepartureDate(), mode);
        mCalendar.setCalendarVisible(true);
    }

    final void hideCalendar() {
        mCalendar.setCalendarVisible(false);
        mDealFormBarView.clearSelection();
    }

    final void showMap() {
        mIsMapShowing = true;
        mTrackingClient.trackEvent(0, mSearchManager.getSuggestionId(), TrackingParameter.MAP_SELECT, "1");
        mViewModel.listIconToggleRelay.call(null);
        mHotelList.showListAnimated();
        mMapWithShadow.setVisibility(View.VISIBLE);
        mMapTeaser.setVisibility(View.GONE);
        mMapHotelRecyclerView.setVisibility(mSearchManager.hasSearchResults() ? View.VISIBLE : View.GONE);
        createMap();
        zoomToHotelsOnce();
    }

    /**
     * The map of the device: Google's where Play services are, else osmdroid's. The hotel cards
     * over its bottom swipe from hotel to hotel, selecting each one's marker.
     */
    final void createMap() {
        if (mMap != null) {
            return;
        }
        mSwipeableMapElements = new TrivagoSwipeableMapElements(this, mSearchManager.getSuggestionId(), mMapHotelRecyclerView, this);
        mSwipeableMapElements.setListListener(hotel -> mMap.performMarkerClick(mMap.getMarkers().get(String.valueOf(hotel.getHotelId()))));
        mMap = new MapFactory(new GooglePlayServiceVerifier(this)).createMultiHotelMap(this, this);
        mMap.onCreate(null);
        mMap.onResume();
        mMapWithShadow.addView(mMap.getView(), 0);
        mMap.setDetailOverlay(mMapHotelRecyclerView);
    }

    final void showHotelsOnMap(List<IHotel> hotels) {
        mMap.setHotels(hotels);
        mSwipeableMapElements.setHotels(hotels);
        mMapHotelRecyclerView.setVisibility(hotels.isEmpty() ? View.GONE : View.VISIBLE);
        if (mIsMapShowing) {
            zoomToHotelsOnce();
        }
    }

    /**
     * The map shows all hotels of a search once; after that the user's zoom stays.
     */
    final void zoomToHotelsOnce() {
        if (!mHasZoomedThisSearchAlready) {
            mHasZoomedThisSearchAlready = true;
            mMapWithShadow.post(() -> mMap.showAllMarkers(null));
        }
    }

    final void showList() {
        mIsMapShowing = false;
        mTrackingClient.trackEvent(0, mSearchManager.getSuggestionId(), TrackingParameter.MAP_DESELECT, "1");
        mViewModel.mapIconToggleRelay.call(null);
        mHotelList.setVisibility(View.VISIBLE);
        mHotelList.hideWithAnimation(mMapWithShadow);
    }

    final void showNoConnectionError() {
        mProgressBar.setVisibility(View.GONE);
        mNoConnectionErrorViewShown = true;
        mNoConnectionErrorView.fadeIn();
    }

    final void hideNoConnectionError() {
        if (mNoConnectionErrorViewShown) {
            mNoConnectionErrorViewShown = false;
            mNoConnectionErrorView.fadeOut();
        }
    }

    /**
     * A search around the user needs the location permission; until it is given the screen asks
     * for it.
     */
    final void updatePermissionLocationContainer() {
        boolean show = mCurrentSearchSuggestion != null
                && mCurrentSearchSuggestion.getSuggestionType() == SuggestionType.CURRENT_LOCATION
                && PermissionUtils.needsLocationPermission(this);
        mPermissionLocationContainerWasShown = show;
        mPermissionLocationContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onNoConnectionErrorViewClick() {
        hideNoConnectionError();
        mSearchRequests.call(mRegionSearchParams);
    }

    public void roomTypeSelected(View view) {
        mRoomTypeSelectionMenu.setVisibility(View.GONE);
        RoomTypeChangedEvent.RoomButtonType roomButtonType;
        switch (view.getId()) {
            case R.id.roomTypeSelectionMenuSingle:
                roomButtonType = RoomTypeChangedEvent.RoomButtonType.SINGLE_ROOM;
                break;
            case R.id.roomTypeSelectionMenuGroup:
                roomButtonType = RoomTypeChangedEvent.RoomButtonType.GROUP_ROOM;
                break;
            case R.id.roomTypeSelectionMenuFamily:
                roomButtonType = RoomTypeChangedEvent.RoomButtonType.FAMILY_ROOM;
                break;
            default:
                roomButtonType = RoomTypeChangedEvent.RoomButtonType.DOUBLE_ROOM;
                break;
        }

        // Groups and families configure their rooms first; the search follows their result.
        if (roomButtonType == RoomTypeChangedEvent.RoomButtonType.GROUP_ROOM) {
            mViewModel.groupRoomRelay.call(mMultiRooms != null ? mMultiRooms : new ArrayList<>());
        } else if (roomButtonType == RoomTypeChangedEvent.RoomButtonType.FAMILY_ROOM) {
            mViewModel.familyRoomRelay.call(mMultiRooms != null ? mMultiRooms : new ArrayList<>());
        } else {
            EventBus.getDefault().post(new RoomTypeChangedEvent(roomButtonType));
            RegionSearchParameter parameter = new RegionSearchParameter(mRegionSearchParams);
            parameter.setRoomType(roomButtonType == RoomTypeChangedEvent.RoomButtonType.SINGLE_ROOM ? RoomType.SINGLE : RoomType.DOUBLE);
            mSearchRequests.call(parameter);
        }
    }

    //endregion

    //region RegionSearchDefinedCallback

    @Override
    public void onSearchDefined(RegionSearchParameter searchParameter, boolean searchParameterUpdated, boolean forceSearch) {
        if (searchParameter.getSuggestion() != null) {
            mCurrentSearchSuggestion = searchParameter.getSuggestion();
            mViewModel.searchTextRelay.call(mCurrentSearchSuggestion.getSuggestionText());
        }
        mSearchRequests.call(searchParameter);
        if (searchParameterUpdated) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    public void onSearchTextDefined(String regionName) {
        mDrawerLayout.closeDrawer(GravityCompat.END);
        searchText(regionName);
    }

    @Override
    public void onReset() {
        Stream.of(mEnabledConceptsFilters)
                .map(MainActivity$$Lambda$72.lambdaFactory$())
                .filter(MainActivity$$Lambda$75.lambdaFactory$())
                .forEach(entity -> handleConceptEntity(this, (ConceptEntity) entity, false));
        mEnabledConceptsFilters.clear();
        mConceptSearchController.conceptsRelay.call(new ArrayList<>());
    }

    @Override
    public void onCancelled() {
        TopFiltersFragment topFiltersFragment = getTopFiltersFragment();
        if (topFiltersFragment != null) {
            topFiltersFragment.getTopContainerFiltersController().emitApply();
        }
    }

    //endregion

    //region RegionSearchClientListener

    @Override
    public void onRegionSearchStarted() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRegionSearchRedirect(String redirect) {
    }

    @Override
    public void onHotelsCountChanged(int hotelsCount, boolean hasMorePages) {
        mHotelsCounts.call(hotelsCount);
    }

    @Override
    public void onRegionSearchResult(IRegionSearchResult searchResult) {
        mRegionSearchResults.call(searchResult);
    }

    //endregion

    //region TrivagoMapListener

    @Override
    public void onMapCreated(AbstractTrivagoMultiHotelMap map) {
        map.setHotels(mSearchManager.getHotels());
        mSwipeableMapElements.setHotels(mSearchManager.getHotels());
    }

    @Override
    public IRegionSearchResult getRegionSearchResult() {
        return mSearchManager.getSearchResult();
    }

    @Override
    public DistanceLabelType getDistanceLabelType() {
        return mSearchManager.getDistanceLabelType();
    }

    //endregion

    //region CalendarChangeListener

    @Override
    public void onDateChanged(Calendar selectedCalendarDate, ICalendar calendarView) {
        mDateSelections.call(Pair.of(selectedCalendarDate, calendarView.getCalendarMode()));
    }

    @Override
    public void onDateRangeChanged(Calendar arrivalCalendarDate, Calendar departureCalendarDate, ICalendar calendarView) {
        mDateRanges.call(Pair.of(arrivalCalendarDate, departureCalendarDate));
    }

    @Override
    public void onDateSelected(Calendar selectedCalendarDate, ICalendar calendarView) {
        mDateSelections.call(Pair.of(selectedCalendarDate, calendarView.getCalendarMode()));
    }

    //endregion

    //region Events

    public void onEvent(SuggestionRegionSearch event) {
        access$8300(this, false);
        startSearchWithSuggestion(event.suggestion, event.fromHistory);
    }

    public void onEvent(HotelNameRegionSearch event) {
        RegionSearchParameter parameter = new RegionSearchParameter(mRegionSearchParams);
        parameter.setHotelName(event.hotelName);
        mSearchRequests.call(parameter);
    }

    public void onEvent(ShowDetails event) {
        mSearchManager.setSelectedHotel(event.hotel);
        mViewModel.showDetailsRelay.call(event);
    }

    /**
     * The deal of a result row opens in the in-app browser.
     */
    public void onEvent(ShowOffer event) {
        startActivity(IntentFactory.createWebPageIntent(this, event.url, event.title));
    }

    public void onEvent(ShowGallery event) {
        mSearchManager.setSelectedHotel(event.hotel);
        RepositoryDependencyConfiguration.getInstance(getApplicationContext()).getHotelDetailsRepository()
                .load(mSearchManager.createItemSearchParameter())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainActivity$$Lambda$67.lambdaFactory$(this, event), MainActivity$$Lambda$68.lambdaFactory$(this, event));
    }

    /**
     * A tapped marker brings its hotel's card into view.
     */
    public void onEvent(OnMarkerClick event) {
        if (mMap != null && event.markerId != null) {
            mSwipeableMapElements.scrollToMarker(new ArrayList<>(mMap.getMarkers().values()).get(event.markerId));
        }
    }

    public void onEvent(HasLoadedMoreItems event) {
        mLoadedHotels.call(event.hotels);
    }

    public void onEvent(RoomTypeSelectionButtonClicked event) {
        mRoomTypeMenuRequests.call(Pair.of(event.left, event.top));
    }

    public void onEvent(CloseSearchPanelClick event) {
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * The no-results view of a filtered search: the filters in the drawer are cleared and search
     * again.
     */
    public void onEvent(ResetFilterStartSearch event) {
        TopFiltersFragment topFiltersFragment = getTopFiltersFragment();
        if (topFiltersFragment != null) {
            topFiltersFragment.getTopContainerFiltersController().emitApply();
        }
    }

    /**
     * The no-results view searches again for one night from today.
     */
    public void onEvent(ResetCalendarStartSearch event) {
        RegionSearchParameter parameter = new RegionSearchParameter(mRegionSearchParams);
        parameter.setArrivalDate(CalendarUtils.getCurrentCalendar());
        parameter.setDepartureDate(CalendarUtils.getTomorrow());
        mSearchRequests.call(parameter);
    }

    public void onEvent(ChangeTravelData event) {
        showCalendar(ICalendar.CalendarMode.ARRIVAL);
    }

    //endregion

    //region Lambda bodies

    /**
     * The deal form slides with the list as its header.
     */
    static void access$6100(MainActivity activity) {
        activity.mHotelList.bindHeader(activity.mDealForm, activity.mCalendar);
    }

    /**
     * A concept filter was removed in the deal form.
     */
    static void access$6200(MainActivity activity, ConceptFilter filter) {
        activity.mEnabledConceptsFilters.remove(filter);
        // Its settings leave the search; those the remaining filters share come back as they are
        // applied again.
        if (filterConceptEntity(filter.getEntity())) {
            handleConceptEntity(activity, filter.getEntity(), false);
        }
        activity.mConceptSearchController.conceptsRelay.call(new ArrayList<>(activity.mEnabledConceptsFilters));
        activity.mSearchRequests.call(activity.mRegionSearchParams);
    }

    static void access$6300(MainActivity activity, ConceptSuggestion suggestion) {
        // A tag submits its filter as it is removed; only a destination is searched.
        if (isDestination(suggestion)) {
            activity.startSearchWithSuggestion(suggestion, false);
        }
    }

    /**
     * All concept filters were cleared in the deal form.
     */
    static void access$6400(MainActivity activity, Void ignored) {
        activity.onReset();
        activity.mSearchRequests.call(activity.mRegionSearchParams);
    }

    static void lambda$bindLiveData$3(MainActivity activity, ConceptSuggestion suggestion) {
        // A tapped tag chooses its filter; only a destination is searched.
        if (isDestination(suggestion)) {
            activity.startSearchWithSuggestion(suggestion, true);
        }
    }

    /**
     * Whether a concept suggestion names a destination, not a filter (a concept or dynamic dates).
     */
    static boolean isDestination(ConceptSuggestion suggestion) {
        return suggestion.getConceptType() != ConceptType.Type.CONCEPT && suggestion.getConceptType() != ConceptType.Type.DYNAMIC;
    }

    static void lambda$bindLiveData$4(MainActivity activity, String text) {
        activity.mSearchText.setText(text);
    }

    static void lambda$bindLiveData$5(MainActivity activity, RegionSearchParameter parameter) {
        activity.performSearch(parameter);
    }

    /**
     * Once the location permission is given, the banner asking for it goes.
     */
    static void lambda$bindLiveData$6(MainActivity activity, Boolean granted) {
        activity.updatePermissionLocationContainer();
    }

    static void lambda$bindLiveData$7(MainActivity activity, DeeplinkAction deeplinkAction) {
        RegionSearchParameter parameter = new RegionSearchParameter(activity.mRegionSearchParams);
        if (deeplinkAction.getCheckIn() != null && deeplinkAction.getCheckOut() != null) {
            parameter.setArrivalDate(deeplinkAction.getCheckIn());
            parameter.setDepartureDate(deeplinkAction.getCheckOut());
        }
        if (!deeplinkAction.getRooms().isEmpty()) {
            parameter.setRoomType(RoomType.MULTI);
            parameter.setRooms(deeplinkAction.getRooms());
        }
        activity.mRegionSearchParams = parameter;
        activity.startSearchWithSuggestion(new Suggestion(deeplinkAction), false);
    }

    /**
     * The deal form asks for concept filters: the concept search opens on its filters.
     */
    static void access$7000(MainActivity activity, String funnel) {
        activity.openConceptSearch(false, ConceptSearchFilterViewModel.LayoutType.FILTERS_LAYOUT);
    }

    /**
     * A search asked for in the background runs when the screen comes back.
     */
    static void access$7100(MainActivity activity, Boolean active) {
        if (active && activity.mPendingSearch) {
            activity.mSearchRequests.call(activity.mRegionSearchParams);
        }
    }

    static Object access$7200(List locations) {
        return Suggestion.fromLocations(locations);
    }

    static Object access$7300(List hotels) {
        return hotels != null && !hotels.isEmpty();
    }

    static void access$7400(MainActivity activity, IRegionSearchResult result) {
        activity.handleRegionSearchResult(result);
    }

    /**
     * New travel dates from the calendar.
     */
    static void access$7500(MainActivity activity, Pair pair) {
        RegionSearchParameter parameter = new RegionSearchParameter(activity.mRegionSearchParams);
        parameter.setArrivalDate((Calendar) pair.getLeft());
        parameter.setDepartureDate((Calendar) pair.getRight());
        activity.hideCalendar();
        activity.mSearchRequests.call(parameter);
    }

    /**
     * The rooms configured for a group or a family.
     */
    static void access$7600(MainActivity activity, Pair pair) {
        ArrayList<MultiRoom> multiRooms = (ArrayList<MultiRoom>) pair.getRight();
        activity.mMultiRooms = multiRooms;
        EventBus.getDefault().post(new RoomTypeChangedEvent((RoomTypeChangedEvent.RoomButtonType) pair.getLeft()));
        RegionSearchParameter parameter = new RegionSearchParameter(activity.mRegionSearchParams);
        parameter.setRoomType(RoomType.MULTI);
        parameter.setRooms(multiRooms);
        activity.mSearchRequests.call(parameter);
    }

    /**
     * A single date was picked: the deal form marks the date to pick next.
     */
    static void access$7700(MainActivity activity, Pair pair) {
        if (pair.getRight() == ICalendar.CalendarMode.ARRIVAL) {
            activity.mDealFormBarView.selectDeparture();
        } else {
            activity.mDealFormBarView.selectArrival();
        }
    }

    static void access$7800(Throwable throwable) {
        Log.w(TAG, "Destination lookup failed", throwable);
    }

    /**
     * Opens the room type menu below the button that asked for it.
     */
    static void access$7900(MainActivity activity, Pair pair) {
        activity.hideCalendar();
        activity.mRoomTypeSelectionMenu.setX((Integer) pair.getLeft());
        activity.mRoomTypeSelectionMenu.setY((Integer) pair.getRight() + activity.mDealForm.getBottom());
        activity.mRoomTypeSelectionMenu.setVisibility(View.VISIBLE);
    }

    static void access$8000(MainActivity activity, String text) {
        KeyboardHandler.from(activity.getApplicationContext()).hideKeyboard(activity);
        activity.searchText(text);
    }

    /**
     * The filters drawer opened or closed; the content behind it is covered while it is open.
     */
    static void access$8100(MainActivity activity, Boolean open) {
        activity.mDrawerLayoutOffView.setVisibility(open ? View.VISIBLE : View.GONE);
        activity.mDrawerLayout.setDrawerLockMode(open ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        activity.mTrackingClient.trackEvent(0, activity.mSearchManager.getSuggestionId(),
                open ? TrackingParameter.FILTER_OVERLAY_OPEN_TRACKING_EVENT : TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "1");
    }

    /**
     * A search result with the parameters it was made with, for the filters.
     */
    static void access$8200(MainActivity activity, Pair pair) {
        TopFiltersFragment topFiltersFragment = activity.getTopFiltersFragment();
        if (topFiltersFragment != null) {
            topFiltersFragment.getTopContainerFiltersController()
                    .publishSearchResult((IRegionSearchResult) pair.getLeft(), (RegionSearchParameter) pair.getRight());
        }
    }

    /**
     * Shows or hides the destination input of the toolbar.
     */
    static void access$8300(MainActivity activity, Boolean visible) {
        activity.mSearchInputVisible = visible;
        if (visible) {
            activity.mSearchText.requestFocus();
        } else {
            activity.mSearchText.clearFocus();
        }
        activity.showSuggestions(visible);
    }

    /**
     * The destinations under the search input: the recent and top ones, or those for the text.
     */
    private void showSuggestions(boolean shown) {
        Fragment suggestions = getSupportFragmentManager().findFragmentByTag(SuggestionFragment.TAG);
        if (shown && suggestions == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.resultsContainer, SuggestionFragment.newInstance(), SuggestionFragment.TAG)
                    .commitNowAllowingStateLoss();
        } else if (!shown && suggestions != null) {
            getSupportFragmentManager().beginTransaction().remove(suggestions).commitNowAllowingStateLoss();
        }
        mSuggestionsFragmentShown = shown;
    }

    /**
     * The concept filters chosen for the search.
     */
    static void access$8400(MainActivity activity, List concepts) {
        activity.mEnabledConceptsFilters = new ArrayList<IConcept>(concepts);
        activity.applyConceptFilters();
    }

    static void access$8700(Throwable throwable) {
        Log.w(TAG, "Could not open the next screen", throwable);
    }

    /**
     * A tap on the destination in the toolbar opens the destination search.
     */
    static void access$8800(MainActivity activity, Void ignored) {
        if (activity.mAbcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH)) {
            activity.openConceptSearch(false, null);
        } else {
            activity.mSuppressSSGBackButtonTracking = false;
            access$8300(activity, true);
            KeyboardHandler.from(activity.getApplicationContext()).showKeyboard(activity.mSearchText);
        }
    }

    /**
     * The location permission was given: a search around the user runs again.
     */
    static void access$8900(MainActivity activity, Void ignored) {
        if (activity.mCurrentSearchSuggestion != null
                && activity.mCurrentSearchSuggestion.getSuggestionType() == SuggestionType.CURRENT_LOCATION) {
            activity.mSearchRequests.call(activity.mRegionSearchParams);
        }
    }

    static void access$9000(MainActivity activity, RRViewModel.Type type) {
        if (type == RRViewModel.Type.NPS) {
            if (activity.getSupportFragmentManager().findFragmentByTag(NPSDialogFragment.TAG) == null) {
                NPSDialogFragment.newInstance().show(activity.getSupportFragmentManager(), NPSDialogFragment.TAG);
            }
        } else {
            RRDialogFragment.newInstance().showIfNotAdded(activity);
        }
    }

    /**
     * The arrival date of the deal form was tapped.
     */
    static void access$9100(MainActivity activity, Void ignored) {
        activity.showCalendar(ICalendar.CalendarMode.ARRIVAL);
    }

    static void access$9200(MainActivity activity, OrderType orderType) {
        RegionSearchParameter parameter = new RegionSearchParameter(activity.mRegionSearchParams);
        parameter.setOrderType(orderType);
        activity.mSearchRequests.call(parameter);
        activity.mSortingController.appliedOrderRelay.call(orderType);
    }

    /**
     * The departure date of the deal form was tapped.
     */
    static void access$9300(MainActivity activity, Void ignored) {
        activity.showCalendar(ICalendar.CalendarMode.DEPARTURE);
    }

    static void access$9400(MainActivity activity, Void ignored) {
        activity.mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    static void access$9500(MainActivity activity, Void ignored) {
        activity.showMap();
    }

    static void access$9600(MainActivity activity, Void ignored) {
        activity.mPermissionsViewModel.permissionClicks.onNext(null);
    }

    /**
     * The sorting bar opened or closed; the room type menu gives way to it.
     */
    static void access$9700(MainActivity activity, Boolean expanded) {
        if (expanded) {
            activity.mRoomTypeSelectionMenu.setVisibility(View.GONE);
        }
    }

    /**
     * A hotel count and whether more pages follow.
     */
    static void access$9800(MainActivity activity, Pair pair) {
        activity.mHotelsCounts.call((Integer) pair.getLeft());
    }

    static void lambda$setListenerForBookNowButton$41(MainActivity activity, View view) {
        IHotel hotel = activity.mSearchManager.getSelectedHotel();
        if (hotel != null) {
            activity.mViewModel.showDetailsRelay.call(new ShowDetails(view, hotel, 0));
        }
    }

    /**
     * The icon of the list and map switch.
     */
    static void lambda$setIsBookable$42(MainActivity activity, Drawable icon) {
        activity.mMapToggleIcon = icon;
        if (activity.mMapToggleItem != null) {
            activity.mMapToggleItem.setIcon(icon);
        }
    }

    /**
     * A touch on the map gives it the whole screen: the teaser goes.
     */
    static void onVideoFullScreen(MainActivity activity) {
        activity.mMapTeaser.setVisibility(View.GONE);
        activity.mRoomTypeSelectionMenu.setVisibility(View.GONE);
    }

    /**
     * The result of the concept search: a destination and the filters for it.
     */
    static void lambda$bindLiveData$44(MainActivity activity, ActivityResult result) {
        ISuggestion destination = (ISuggestion) result.data.getSerializableExtra("currentDestination");
        List<IConcept> filters = (List<IConcept>) result.data.getSerializableExtra("enabledFilters");
        if (filters != null) {
            activity.mEnabledConceptsFilters = new ArrayList<>(filters);
            activity.mConceptSearchController.conceptsRelay.call(new ArrayList<>(filters));
            activity.applyConceptFilters();
        }
        if (destination != null) {
            activity.startSearchWithSuggestion(destination, false);
        }
    }

    static Boolean lambda$bindLiveData$45(ActivityResult result) {
        return result.requestCode == REQUEST_CODE_CONCEPT_SEARCH && result.resultCode == RESULT_OK && result.data != null;
    }

    /**
     * The spoken destination.
     */
    static void lambda$bindLiveData$46(MainActivity activity, ActivityResult result) {
        if (result.requestCode == REQUEST_CODE_VOICE_RECOGNITION) {
            activity.mSearchTextSubmissions.call(VoiceRecognitionParser.getSpokenText(result.data));
        }
    }

    static void lambda$bindLiveData$47(MainActivity activity, ActivityResult result) {
        MultiRoomConfiguratorActivityResults results = new MultiRoomConfiguratorActivityResults();
        results.restoreState(result.data);
        activity.mMultiRoomSelections.call(Pair.of(results.roomButtonType, results.multiRooms));
    }

    static Boolean lambda$bindLiveData$48(ActivityResult result) {
        return result.resultCode == RESULT_OK && result.data != null;
    }

    /**
     * Back from the location settings: a search around the user runs again.
     */
    static void lambda$bindLiveData$49(MainActivity activity, ActivityResult result) {
        access$8900(activity, null);
    }

    /**
     * Back from the app's settings: the permission may have been given there.
     */
    static void lambda$bindLiveData$50(MainActivity activity, ActivityResult result) {
        activity.mPermissionsViewModel.permissionChecks.onNext(PermissionUtils.hasFineLocationPermission(activity));
    }

    /**
     * A search that waited for another screen runs once that screen is done.
     */
    static void lambda$bindLiveData$51(MainActivity activity, ActivityResult result) {
        if (result.resultCode == RESULT_OK && activity.mPendingSearch) {
            activity.mSearchRequests.call(activity.mRegionSearchParams);
        }
    }

    static void lambda$bindLiveData$52(MainActivity activity, View view) {
        activity.mPermissionsViewModel.settingsClicks.onNext(null);
    }

    /**
     * The toolbar lifts above the deal form once the form has slid up under it.
     */
    static void lambda$bindLiveData$53(MainActivity activity, Float y) {
        boolean collapsed = y < 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.mCollapsedToolbarElevation == 0) {
                activity.mCollapsedToolbarElevation = activity.getResources().getDimension(R.dimen.spacing_4dp);
            }
            activity.mToolbar.setElevation(collapsed ? activity.mCollapsedToolbarElevation : 0);
        }
        activity.mToolbarDivider.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }

    /**
     * A touch on the calendar's season overview opens the calendar at the arrival date.
     */
    static boolean lambda$bindSeasonality$54(MainActivity activity, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.showCalendar(ICalendar.CalendarMode.ARRIVAL);
        }
        return false;
    }

    static Boolean filterBooleanResult(Boolean result) {
        return Boolean.TRUE.equals(result);
    }

    /**
     * The number of hotels found; the sorting bar shows when there are any.
     */
    static void lambda$bindLiveData$55(MainActivity activity, Integer hotelsCount) {
        activity.onFlagChanged(hotelsCount != null && hotelsCount > 0);
    }

    static void lambda$updateBookNowButton$56(MainActivity activity, Boolean bookable) {
        activity.mMapTeaser.setVisibility(bookable && activity.mIsMapShowing ? View.VISIBLE : View.GONE);
    }

    static void lambda$updateBookNowButton$57(MainActivity activity, View view) {
        lambda$setListenerForBookNowButton$41(activity, view);
    }

    static void onSuggestionDialogClick(MainActivity activity, ISuggestion suggestion, boolean fromHistory,
                                        DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.startSearchWithSuggestion(suggestion, fromHistory);
    }

    static void lambda$null$58(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    static boolean handleEditorAction(MainActivity activity, TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            access$8300(activity, false);
            activity.mSearchTextSubmissions.call(textView.getText().toString());
            return true;
        }
        return false;
    }

    static void initHomeFragment(MainActivity activity) {
        activity.handleAppStartData();
    }

    static boolean handleMenuItemClick(MainActivity activity, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case MENU_ITEM_MAP_TOGGLE:
                if (activity.mIsMapShowing) {
                    activity.showList();
                } else {
                    activity.showMap();
                }
                return true;
            case MENU_ITEM_FILTERS:
                activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                activity.mDrawerLayout.openDrawer(GravityCompat.END);
                return true;
            default:
                return false;
        }
    }

    /**
     * Puts the filters into the drawer.
     */
    static void initPdmSearchFragment(MainActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(ContainerFiltersFragment.TAG) == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.filterFragmentContainer, new ContainerFiltersFragment(), ContainerFiltersFragment.TAG)
                    .commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
            activity.mDrawerLayout.setDisallowTouchInterceptionListener((x, y) -> activity.getTopFiltersFragment() != null
                    && activity.getTopFiltersFragment().shouldDisallowIntercept(x, y));
        }
    }

    static void onGalleryHotelDetailsLoaded(MainActivity activity, ShowGallery showGallery, HotelDetails hotelDetails) {
        activity.mSearchManager.setHotelDetails(hotelDetails);
        activity.mViewModel.showDetailsRelay.call(new ShowDetails(showGallery.primaryView, showGallery.hotel, 0));
    }

    static void onGalleryHotelDetailsError(MainActivity activity, ShowGallery showGallery, Throwable throwable) {
        activity.showNoConnectionError();
    }

    static void lambda$null$60(View view, boolean hasFocus) {
        if (!hasFocus) {
            KeyboardHandler.from(view.getContext()).hideKeyboardFromView(view);
        }
    }

    static boolean matchesString(String expected, String value) {
        return expected.equals(value);
    }

    static Object extractConceptValue(IConcept concept) {
        return concept instanceof ConceptFilter ? ((ConceptFilter) concept).getEntity() : null;
    }

    static Object lambda$getPeriodsFromCal$62(ConceptFilter filter) {
        return new HashSet<>(filter.getSegments());
    }

    static boolean filterConceptEntity(ConceptEntity entity) {
        return entity != null && entity.getApp() != null;
    }

    static void handleConceptEntity(MainActivity activity, ConceptEntity entity) {
        handleConceptEntity(activity, entity, true);
    }

    /**
     * Takes over what a concept filter sets for the search: its travel period, unless the calendar
     * has one, its maximum price, order, star categories, ratings, amenities, breakfast and rooms.
     * A filter that is removed takes back all but its period and rooms.
     */
    static void handleConceptEntity(MainActivity activity, ConceptEntity entity, boolean enabled) {
        AppEntity appEntity = entity.getApp();
        RegionSearchParameter parameter = activity.mRegionSearchParams;
        if (enabled && appEntity.getFromDate() != null && appEntity.getToDate() != null && !activity.getPeriodsFromCal()) {
            parameter.setArrivalDate(CalendarUtils.parseDate(appEntity.getFromDate()));
            parameter.setDepartureDate(CalendarUtils.parseDate(appEntity.getToDate()));
        }
        if (appEntity.getMaxPrice() != null) {
            parameter.setMaxPrice(enabled ? appEntity.getMaxPrice() : Integer.MAX_VALUE);
        }
        if (appEntity.getOrderBy() != null) {
            parameter.setOrderType(enabled ? RegionSearchResult.parseOrderType(appEntity.getOrderBy().getType()) : null);
        }
        if (appEntity.getCategoryRange() != null) {
            for (Integer category : appEntity.getCategoryRange()) {
                int bit = 1 << (category - 1);
                parameter.setHotelCategories(enabled ? parameter.getHotelCategories() | bit : parameter.getHotelCategories() & ~bit);
            }
        }
        if (appEntity.getOverallLiking() != null) {
            for (Integer liking : appEntity.getOverallLiking()) {
                RegionSearchParameter.OverallLiking overallLiking = RegionSearchParameter.OverallLiking.values()[liking - 1];
                if (enabled) {
                    parameter.getOverallLikings().add(overallLiking);
                } else {
                    parameter.getOverallLikings().remove(overallLiking);
                }
            }
        }
        if (appEntity.getFilterAnd() != null) {
            for (String filter : appEntity.getFilterAnd()) {
                parameter.setTopOption(filter, enabled);
            }
        }
        if (appEntity.getFilterOr() != null) {
            for (Set<String> group : appEntity.getFilterOr()) {
                parameter.setTopOption(TextUtils.join(",", group), enabled);
            }
        }
        if (appEntity.getFilterRateAttributes() != null && appEntity.getFilterRateAttributes().contains("breakfast")) {
            parameter.setTopOption("breakfast", enabled);
        }
        if (enabled && appEntity.getRooms() != null) {
            parameter.setRoomType(RoomType.MULTI);
            parameter.setRooms(appEntity.getRooms());
        }
    }

    //endregion
}
