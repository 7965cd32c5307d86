/*
 * Drives the search filter panel, which holds the sort buttons, star categories, top-option
 * toggles, price and distance seek bars, a liking filter, a POI picker and the free-address and
 * hotel-name search fields. Each user change writes into the shared mRegionSearchParams, records
 * its filter kind in mFilterState and calls notifySearchChanged, which hands the parameters to the
 * host activity's RegionSearchDefinedCallback. Region-search results and panel events arrive as
 * streams from TopContainerFiltersController, subscribed in onCreateView and handled on the main
 * thread. A result only overwrites settings whose filter kind the user has not yet touched.
 * onAttach must build the parameters and dependencies before onCreateView binds and fills the
 * views, and Icepick saves and restores every @State field across recreation.
 */
package com.jalrenia.fragments.filter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.adapter.regionsearch.RegionSearchDefinedCallback;
import com.jalrenia.controller.TopContainerFiltersController;
import com.jalrenia.fragments.POIDialogFragment;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.Currency;
import com.jalrenia.models.FilterState;
import com.jalrenia.models.OrderType;
import com.jalrenia.models.POISearchSuggestion;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.models.interfaces.ISearchFragmentConfiguration;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.network.regionssearch.RegionSearchClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.ui.views.IndicatingEditTextGroup;
import com.jalrenia.ui.views.LockableScrollView;
import com.jalrenia.ui.views.TouchInterceptingDrawerLayout;
import com.jalrenia.ui.views.TrivagoAppCompatEditText;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.filter.FilterOptionsGroup;
import com.jalrenia.ui.views.filter.FilterSeekbarGroup;
import com.jalrenia.ui.views.filter.OverallLikingsFilterView;
import com.jalrenia.ui.views.filter.TopOptionTrivagoTextView;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.StringUtils;
import com.jalrenia.util.SuggestionHistory;
import com.jalrenia.util.TrivagoLogger;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.UIUtils;
import com.jalrenia.util.appindexingapi.AppIndexer;
import com.jalrenia.util.behaviours.DistanceSeekbarBehavior;
import com.jalrenia.util.behaviours.PriceSeekbarBehavior;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.events.HotelNameRegionSearch;
import com.jalrenia.util.geocoding.ReverseGeocoder;
import com.jalrenia.util.interaction.UIInteraction;
import com.jalrenia.util.listener.AnimatorListenerEnd;
import com.jalrenia.util.listener.OnPOISelectedListener;
import com.jalrenia.util.providers.LocationProvider;
import com.jalrenia.viewmodel.SearchFragmentViewModel;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Filter fragment showing several views to adjust the current search.
 * This fragment is initialized with a {@link RegionSearchParameter} to set the corresponding view state (selected filters).
 * Each view will notify this fragment in case it has changed (e.g. price range view).
 * Every change in the filter view is passed on with {@link #notifySearchChanged(boolean, boolean)}.
 */
public class TopFiltersFragment extends RxFragment implements TouchInterceptingDrawerLayout.DisallowTouchInterceptionListener, OnPOISelectedListener
{
    /**
     * Tag built from the class's simple name, usable when looking this fragment up in a fragment
     * manager.
     */
    public static final String FRAGMENT_TAG = TopFiltersFragment.class.getSimpleName();
    /**
     * Read from a boolean resource in initFromActivity on each attach.
     */
    public boolean isTablet;
    /**
     * Read from a boolean resource in initFromActivity on each attach; it is public so other
     * classes can read it.
     */
    public boolean searchButtonTogglesSlidingPane;
    /**
     * Tag values set on mLinearLayoutSorting to tell whether its height animation is running; the
     * checks compare with ==, so the tag must always be set from these two constants and never
     * from an equal string built elsewhere.
     */
    private static String TAG_ANIMATING = "0";
    private static String TAG_IDLE = "1";
    @State
    ArrayList<IPointOfInterest> mPoiList = new ArrayList<>();
    @BindView(R.id.selectedPoiText)
    TrivagoTextView mSelectedPoiTextView;
    @BindView(R.id.poiContainer)
    View mPoiContainer;
    @BindView(R.id.poiArrowUp)
    ImageView mPoiArrowUp;
    @State
    ISuggestion mCurrentSearchSuggestion;
    @State
    ISuggestion mFirstSearchSuggestionResult;
    @State
    String mCity;
    @State
    RegionSearchParameter mRegionSearchParams;
    @State
    boolean mShowAddressSearch = false;
    @State
    public FilterState mFilterState;
    @BindView(R.id.sortByDistanceButton)
    TrivagoButton mSortByDistanceButton;
    @BindView(R.id.sortByPopularityButton)
    TrivagoButton mSortByPopularityButton;
    @BindView(R.id.sortByPriceButton)
    TrivagoButton mSortByPriceButton;
    @BindView(R.id.sortByRatingsButton)
    TrivagoButton mSortByRatingsButton;
    @BindView(R.id.buttonOneStar)
    View mButtonOneStar;
    @BindView(R.id.buttonTwoStars)
    View mButtonTwoStars;
    @BindView(R.id.buttonThreeStars)
    View mButtonThreeStars;
    @BindView(R.id.buttonFourStars)
    View mButtonFourStars;
    @BindView(R.id.buttonFiveStars)
    View mButtonFiveStars;
    @BindView(R.id.buttonTopOptionWifi)
    View mButtonTopOptionWifi;
    @BindView(R.id.buttonTopOptionWellness)
    View mButtonTopOptionWellness;
    @BindView(R.id.buttonTopOptionPets)
    View mButtonTopOptionPets;
    @BindView(R.id.buttonTopOptionBeach)
    View mButtonTopOptionBeach;
    @BindView(R.id.buttonTopOptionPool)
    View mButtonTopOptionPool;
    @BindView(R.id.buttonTopOptionBreakfast)
    View mButtonTopOptionBreakfast;
    @BindView(R.id.buttonTopOptionWifiSubtitle)
    TopOptionTrivagoTextView mButtonTopOptionWifiSubtitle;
    @BindView(R.id.buttonTopOptionWellnessSubtitle)
    TopOptionTrivagoTextView mButtonTopOptionWellnessSubtitle;
    @BindView(R.id.buttonTopOptionPetsSubtitle)
    TopOptionTrivagoTextView mButtonTopOptionPetsSubtitle;
    @BindView(R.id.buttonTopOptionBeachSubtitle)
    TopOptionTrivagoTextView mButtonTopOptionBeachSubtitle;
    @BindView(R.id.buttonTopOptionPoolSubtitle)
    TopOptionTrivagoTextView mButtonTopOptionPoolSubtitle;
    @BindView(R.id.buttonTopOptionBreakfastSubtitle)
    TopOptionTrivagoTextView mButtonTopOptionBreakfastSubtitle;
    @BindView(R.id.frameLayoutFilterTopOptionsWellness)
    View mFrameLayoutTopOptionWellness;
    @BindView(R.id.frameLayoutFilterTopOptionsPets)
    View mFrameLayoutTopOptionPets;
    @State
    DistanceSeekbarBehavior mDistanceSeekbarBehavior;
    @State
    PriceSeekbarBehavior mPriceSeekbarBehavior;
    @State
    boolean mPoiDialogShown;
    @State
    int mPoiItemPosition;
    @BindView(R.id.seekbarGroupPrice)
    FilterSeekbarGroup mSeekBarGroupPrice;
    @BindView(R.id.seekbarGroupDistance)
    FilterSeekbarGroup mSeekBarGroupDistance;
    @BindView(R.id.linearLayoutSorting)
    public LinearLayout mLinearLayoutSorting;
    @BindView(R.id.separator_sorting_stars)
    public View mSeparatorSortingStars;
    @BindView(R.id.resetButton)
    TrivagoButton mResetButton;
    @BindView(R.id.hotelCategoriesGroup)
    public FilterOptionsGroup mHotelCategoriesGroup;
    @BindView(R.id.searchFragmentHotelNameSearchEditText)
    public TrivagoAppCompatEditText mHotelNameSearchEditText;
    @BindView(R.id.searchFragmentHotelNameSearchClearIcon)
    public View mHotelNameSearchClearIcon;
    @BindView(R.id.searchFragmentHotelNameSearchMagnifierIcon)
    public View mHotelNameSearchMagnifierIcon;

    @BindView(R.id.searchLockableScrollView)
    public LockableScrollView mLockableScrollView;
    @BindView(R.id.searchRootLinearLayout)
    public LinearLayout mRootView;
    @BindView(R.id.freeAddressSearchContainer)
    View mFreeAddressSearchContainer;
    @BindView(R.id.searchFragmentFreeAddressSearchClearIcon)
    public View mFreeAddressSearchClearIcon;
    @BindView(R.id.searchFragmentFreeAddressSearchMagnifierIcon)
    public View mFreeAddressSearchMagnifierIcon;
    @BindView(R.id.indicatingEditTextGroup)
    public IndicatingEditTextGroup mFreeAddressSearchEditTextGroup;
    @BindView(R.id.overallLikingFilterView)
    public OverallLikingsFilterView mOverallLikingFilterView;

    @State
    boolean mFilterResetEnabled = false;
    @State
    int mFiltersVisibility = View.GONE;
    @State
    int mSortingOptionsVisibility = View.VISIBLE;
    @State
    int mProgressPrice = 1000;
    @State
    int mProgressDistance = 1000;
    @State
    boolean mIconHasBeenAnimated = false;
    @State
    String mFreeAddressSearchAddress = "";
    @State
    boolean mKeyboardIsShownWhileFreeAddressSearch = false;
    @State
    boolean mKeyboardIsShownWhileHotelNameSearch = false;
    @State
    boolean mIsResetFreeAddressSearch = false;
    @State
    int mSortingOptionsHeight = -1;

    /**
     * Event hub between this fragment and others; final and kept with the retained instance,
     * exposed through getTopContainerFiltersController so others can push events into it.
     */
    private final TopContainerFiltersController topContainerFiltersController = new TopContainerFiltersController();

    @State
    ISearchFragmentConfiguration mSearchFragmentConfiguration;

    TrivagoLogger logger;

    TrackingClient trackingClient;

    TrivagoSearchManager searchManager;

    ABCTestingPreferences abcTestingPreferences;

    AppSessionPreferences appSessionPreferences;
    public LocationProvider locationProvider;

    DeviceUtils deviceUtils;

    private ReverseGeocoder reverseGeocoder;
    private SuggestionHistory suggestionHistory;
    private RegionSearchClient regionSearchClient;
    private RegionSearchDefinedCallback regionSearchCallback;
    private GooglePlayServiceVerifier playServiceVerifier;

    /**
     * Configuration orientation at attach time, compared with mOldOrientation in
     * updateUiFromParams.
     */
    private int orientation;

    /**
     * Kept so a new visibility request can cancel the height animation still running.
     */
    private ValueAnimator sortingHeightAnimator;
    private ValueAnimator sortingAlphaAnimator;


    /**
     * Current POI dialog, found by tag or newly built when the POI row is tapped.
     */
    POIDialogFragment poiDialogFragment;
    /**
     * Rebuilt on each onResume; its sorting visibility stream drives setSortingVisibility.
     */
    private SearchFragmentViewModel searchViewModel;
    /**
     * The four sort buttons in one list, so selectSortButton can keep exactly one of them
     * selected.
     */
    private List<TrivagoButton> sortingButtons;


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes; only the view hierarchy is rebuilt, so
        // fields that are not @State, such as the controller, survive.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflate without attaching; the fragment manager adds the view to the container itself.
        final View view = inflater.inflate(R.layout.fragment_filter_top_options, container, false);
        ButterKnife.bind(this, view);

        // Starts idle so both the height measurement below and an animated setSortingVisibility
        // may run.
        mLinearLayoutSorting.setTag(TAG_IDLE);
        // Measure only once; a restored or previously measured height is already positive and
        // skips the listener.
        if (mSortingOptionsHeight == -1)
        {
            mLinearLayoutSorting.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener()
                    {
                        @Override
                        public boolean onPreDraw()
                        {
                            // Waits for a real, non-animating height, because during an animation
                            // the height is an intermediate frame value; once captured the
                            // listener removes itself, and returning true lets every frame draw.
                            if (mLinearLayoutSorting.getHeight() != 0 && mLinearLayoutSorting.getTag() == TAG_IDLE)
                            {
                                mLinearLayoutSorting.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                mSortingOptionsHeight = mLinearLayoutSorting.getHeight();
                            }
                            return true;
                        }
                    });
        }
        // Each liking selection from the view model's user stream is written to the parameters,
        // cancels the pending search, marks OVERALL_LIKING as user-set and starts a new search
        // without forcing it.
        mOverallLikingFilterView.getViewModel().selectedLikings().asUserObservable().compose(bindToLifecycle()).subscribe(likings ->
                                                                {
                                                                    mRegionSearchParams.setOverallLikings(likings);
                                                                    refreshFilterResetState();
                                                                    mFilterState.addFilter(FilterState.Filter.OVERALL_LIKING);
                                                                    notifySearchChanged(false, false);
                                                                });


        // Built after binding so the list holds the bound buttons.
        sortingButtons = Arrays.asList(mSortByDistanceButton, mSortByPopularityButton, mSortByPriceButton, mSortByRatingsButton);

        // Views are filled before the streams are subscribed, so a stream event never finds an
        // unconfigured view.
        setupViews();
        subscribeToFilterStreams();
        return view;
    }

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // Builds the parameters and dependencies first; onCreateView uses them immediately
        // afterwards.
        initFromActivity();
        // The host activity must implement RegionSearchDefinedCallback; any other activity fails
        // here with a ClassCastException.
        regionSearchCallback = (RegionSearchDefinedCallback) activity;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reapplies the preferred currency, which may have changed while the fragment was paused.
        updateCurrencyFilter();

        // An arrival date before today is moved to today and departure to tomorrow, the views are
        // refreshed, and a new search is sent with hasInitialRegion true.
        if (CalendarUtils.isBeforeDay(mRegionSearchParams.getArrivalDate(), CalendarUtils.getCurrentCalendar()))
        {
            mRegionSearchParams.setArrivalDate(CalendarUtils.getCurrentCalendar());
            mRegionSearchParams.setDepartureDate(CalendarUtils.getTomorrow());

            updateUiFromParams();
            notifySearchChanged(true, false);
        }
        // The view model is rebuilt on each resume; bindToLifecycle ends the old subscription at
        // the matching lifecycle event.
        initSearchViewModel();

        // Only MainActivity offers the sorting toggle stream; it is fed into the view model, which
        // then emits sorting visibility updates.
        if (getActivity() != null && getActivity() instanceof MainActivity)
        {
            ((MainActivity) getActivity())
                    .observeSortingToggles()
                    .compose(bindToLifecycle())
                    .subscribe(searchViewModel.sortingToggles);
        }

    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState)
    {
        // Restores every @State field, then reapplies the view state that depends on them.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            Icepick.restoreInstanceState(TopFiltersFragment.this, savedInstanceState);
            if(mSearchFragmentConfiguration != null) {
                // Re-enables or disables the top options from the saved configuration.
                applyTopOptionsConfiguration(mSearchFragmentConfiguration);
            }
            // The fragment manager re-creates the POI dialog on its own, but the new dialog has no
            // listener until it is found by tag and this fragment is set again.
            if (mPoiDialogShown)
            {
                poiDialogFragment = (POIDialogFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag(POIDialogFragment.TAG);

                if (poiDialogFragment != null)
                {
                    poiDialogFragment.setListener(this);
                }

            }
            // Restored visibility is applied at once, without animation.
            setSortingVisibility(mSortingOptionsVisibility, false);
            updatePriceProgress();
            // The distance group's visibility is not a @State field, so it is saved under its own
            // key in onSaveInstanceState and read back here, defaulting to GONE.
            mSeekBarGroupDistance.setVisibility(UIUtils.toVisibility(savedInstanceState.getInt("seekBarGroupDistanceVisible", View.GONE)));
        }
        else
        {
            // Without saved state the parameters are replaced by a fresh copy of
            // RegionSearchParameter.DEFAULT.
            mRegionSearchParams = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Icepick writes every @State field; the distance group visibility needs its own key
        // because it lives only in the view.
        Icepick.saveInstanceState(TopFiltersFragment.this, outState);
        outState.putInt("seekBarGroupDistanceVisible", mSeekBarGroupDistance.getVisibility());
    }

    /**
     * Runs on every attach: creates the activity-bound helpers, reads device flags from resources
     * and pulls shared clients from the dependency provider; mFilterState starts empty each time,
     * so no filter counts as user-set after re-attach.
     */
    private void initFromActivity()
    {
        // Keeps parameters already present on the retained instance; only a first attach creates
        // defaults.
        if (mRegionSearchParams == null)
        {
            mRegionSearchParams = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
        }

        reverseGeocoder = new ReverseGeocoder(getActivity());
        logger = new TrivagoLogger(getActivity());
        suggestionHistory = new SuggestionHistory(getActivity());
        orientation = getResources().getConfiguration().orientation;
        isTablet = getActivity().getResources().getBoolean(R.bool.tablet);
        searchButtonTogglesSlidingPane = getActivity().getResources().getBoolean(R.bool.search_button_should_toggle_sliding_pane);
        playServiceVerifier = new GooglePlayServiceVerifier(getActivity());
        abcTestingPreferences = new ABCTestingPreferences(getActivity());

        mFilterState = new FilterState();

        // The provider hands out configurations by name; the casts assume it returns these exact
        // types for these two names.
        DependencyConfigurationProvider dependencyConfigurationProvider = DependencyConfigurationProvider.getInstance(getActivity());
        InternalDependencyConfiguration internalDependencyConfiguration = (InternalDependencyConfiguration) dependencyConfigurationProvider.getConfiguration("InternalDependencyConfiguration");
        locationProvider = internalDependencyConfiguration.getLocationProvider();
        ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) dependencyConfigurationProvider.getConfiguration("ApiDependencyConfiguration");

        internalDependencyConfiguration = InternalDependencyConfiguration.getInstance(getContext());
        appSessionPreferences = apiDependencyConfiguration.getAppSessionPreferences();
        trackingClient = apiDependencyConfiguration.getTrackingClient();
        searchManager = apiDependencyConfiguration.getSearchManager();
        regionSearchClient = apiDependencyConfiguration.getRegionSearchClient();
        deviceUtils = internalDependencyConfiguration.getDeviceUtils();
    }

    /**
     * Each stream is bound to the view lifecycle and observed on the main thread, since the
     * handlers touch views.
     */
    private void subscribeToFilterStreams()
    {
        // The result pair carries the search result first and the parameters it was made with
        // second.
        topContainerFiltersController.observeSearchResult()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> applyRegionSearchResult(result.first, result.second));

        // Clear redraws the views from the current parameters; close runs the partial or full
        // reset in resetFilters; apply runs resetAllFilters, which also starts a new search.
        topContainerFiltersController.observeClear().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> updateUiFromParams());
        topContainerFiltersController.observeClose().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> resetFilters());
        topContainerFiltersController.observeApply().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> resetAllFilters());

        // A new parameter object replaces the current one and the address field visibility is
        // rechecked; the rest of the views are redrawn only when the CONCEPT_SEARCH test is on.
        topContainerFiltersController.observeParameter().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(regionSearchParameter ->
                                            {
                                                mRegionSearchParams = regionSearchParameter;
                                                updateFreeAddressVisibility();
                                                if (abcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH))
                                                {
                                                    updateUiFromParams();
                                                }
                                            });
        // Unlike the stream above, this one always redraws the views through
        // setRegionSearchParams.
        topContainerFiltersController.observeRegionParameter()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::setRegionSearchParams);

        // Clear-all hides the keyboard opened by the address field.
        topContainerFiltersController.observeClearAll().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(mFreeAddressSearchEditTextGroup.getWindowToken(), 0));
        // Close-all moves the POI selection back to the first entry.
        topContainerFiltersController.observeCloseAll().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> mPoiItemPosition = 0);
        // Apply-all empties the address field and stops its progress indicator.
        topContainerFiltersController.observeApplyAll().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o ->
                                            {
                                                mFreeAddressSearchEditTextGroup.editText.setText("");
                                                mFreeAddressSearchEditTextGroup.setIndicating(false);
                                            });

        // This handler touches no view, so it runs on whatever thread emits and only records the
        // filter kind.
        topContainerFiltersController.observeFilter().compose(bindToLifecycle())
                .subscribe((filter) -> mFilterState.addFilter(filter));
        // Reset hides the keyboard for both search fields.
        topContainerFiltersController.observeReset().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o ->
                                            {
                                                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                                        .hideSoftInputFromWindow(mFreeAddressSearchEditTextGroup.getWindowToken(), 0);
                                                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                                        .hideSoftInputFromWindow(mHotelNameSearchEditText.getWindowToken(), 0);
                                            });
        // Scrolling is locked or unlocked on request, for example while another touch gesture owns
        // the screen.
        topContainerFiltersController.observeEnabled().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(scrollingEnabled -> mLockableScrollView.setScrollingEnabled(scrollingEnabled));
        // Dismiss undoes the free-address search through resetFreeAddress.
        topContainerFiltersController.observeDismiss().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> resetFreeAddress());
    }

    private void setupViews()
    {
        // Behaviours must exist before setupSeekBars hands them to the seek bar groups.
        initBehaviors();
        setupSeekBars();
        setupPoiClick();
        setupFreeAddressSearch();
        setupHotelNameSearch();

        //hide sorting views
        hideSortingViews();
        updateTopOptionsForLocale();
        // Fills every filter view from the parameters once all listeners are set up.
        updateUiFromParams();
        mLockableScrollView.setScrollingEnabled(true);
        mResetButton.setEnabled(mFilterResetEnabled);
    }

    private void initBehaviors()
    {
        // Both behaviours are kept when restored and built only once, from the preferred currency
        // and default distance unit; without preferences they stay null.
        if (mPriceSeekbarBehavior == null && appSessionPreferences != null)
        {
            mPriceSeekbarBehavior = new PriceSeekbarBehavior(appSessionPreferences.getPreferredCurrency());
        }

        if (mDistanceSeekbarBehavior == null && appSessionPreferences != null)
        {
            mDistanceSeekbarBehavior = new DistanceSeekbarBehavior(getActivity(), appSessionPreferences.getDefaultDistanceUnit());
        }
    }

    private void initSearchViewModel()
    {
        // A fresh view model on each resume; the main-thread scheduler here applies to
        // subscribing.
        searchViewModel = new SearchFragmentViewModel(getContext());

        searchViewModel.observeSortingOptionsVisibility()
                .compose(bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(update ->
                   {
                       // Visible maps to VISIBLE and otherwise GONE; the expanded flag decides
                       // whether the change is animated.
                       int visibility = update.getVisible() ? View.VISIBLE : View.GONE;
                       setSortingVisibility(visibility, update.getExpanded());
                   });
    }

    /**
     * Shows or hides the sorting options, optionally animated.
     */
    private void setSortingVisibility(int visibility, boolean animate)
    {
        // Stored first, so a restore repeats the latest request even if an animation is cut short.
        mSortingOptionsVisibility = visibility;
        // Cancelling a ValueAnimator also calls its end listener, so a cancelled height animation
        // still resets the tag to idle and applies the visibility it was animating towards.
        if (sortingHeightAnimator != null)
        {
            sortingHeightAnimator.cancel();
        }
        if (sortingAlphaAnimator != null)
        {
            sortingAlphaAnimator.cancel();
        }

        // Animates only on request, when no animation runs and the visibility actually changes;
        // for example a GONE request while the row is already GONE takes the instant branch.
        if (animate && mLinearLayoutSorting.getTag() == TAG_IDLE && visibility != mLinearLayoutSorting.getVisibility())
        {
            if (visibility == View.VISIBLE)
            {
                // Showing makes the row visible first and grows it from 0 to the measured height;
                // hiding shrinks it while still visible and sets GONE only in the end listener.
                mLinearLayoutSorting.setVisibility(visibility);
                sortingHeightAnimator = ValueAnimator.ofInt(0, mSortingOptionsHeight);
                sortingAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
            } else
            {
                sortingHeightAnimator = ValueAnimator.ofInt(mSortingOptionsHeight, 0);
                sortingAlphaAnimator = ValueAnimator.ofFloat(1f, 0f);
            }

            // The separator fades in step with the row's height change.
            sortingAlphaAnimator.addUpdateListener(alphaUpdater -> {
                mSeparatorSortingStars.setAlpha((Float) alphaUpdater.getAnimatedValue());
                mSeparatorSortingStars.requestLayout();
            });

            sortingHeightAnimator.addListener(new AnimatorListenerEnd()
            {
                @Override
                public void onAnimationEnd(final Animator animation)
                {
                    // At the end, the row is idle again and takes its final visibility.
                    mLinearLayoutSorting.setTag(TAG_IDLE);
                    mLinearLayoutSorting.setVisibility(visibility);
                }
            });

            // Both animators run 300 ms with the same decelerate curve, so height and separator
            // fade end together.
            sortingHeightAnimator.setDuration(300);
            sortingHeightAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
            sortingHeightAnimator.addUpdateListener(update -> {
                // Each frame writes a fixed pixel height into the layout params, so after showing,
                // the row keeps exactly mSortingOptionsHeight.
                mLinearLayoutSorting.getLayoutParams().height = (Integer) update.getAnimatedValue();
                mLinearLayoutSorting.requestLayout();
            });


            // Marked as animating before start, so the pre-draw measurement ignores intermediate
            // heights and a second animated request takes the instant branch.
            mLinearLayoutSorting.setTag(TAG_ANIMATING);

            sortingHeightAnimator.start();
            sortingAlphaAnimator.setDuration(300);
            sortingAlphaAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
            sortingAlphaAnimator.start();
        }
        else
        {
            // Instant change: the separator is fully opaque when visible and fully transparent
            // otherwise.
            mLinearLayoutSorting.setVisibility(visibility);
            if (visibility == View.VISIBLE)
            {
                mSeparatorSortingStars.setAlpha(1f);
            }
            else
            {
                mSeparatorSortingStars.setAlpha(0f);
            }
        }
    }

    private void hideSortingViews()
    {
        // The row leaves the layout while the separator keeps its space.
        mLinearLayoutSorting.setVisibility(View.GONE);
        mSeparatorSortingStars.setVisibility(View.INVISIBLE);
    }

    private void updateTopOptionsForLocale()
    {
        // For the UK and US country codes the wellness option is hidden and the pets option shown;
        // for other countries both keep their layout visibility.
        String countryCode = ApiDependencyConfiguration.getInstance(getContext()).getAppSessionPreferences().getUserLocale().getCountryCode();
        if (countryCode.equals(Locale.UK.getCountry()) || countryCode.equals(Locale.US.getCountry()))
        {
            mFrameLayoutTopOptionWellness.setVisibility(View.GONE);
            mFrameLayoutTopOptionPets.setVisibility(View.VISIBLE);
        }

    }

    private void clearRegionSearch() {
        // Called from refreshFilterResetState and onPoiSelected, so the pending search is dropped
        // before the next one is requested.
        mRegionSearchParams.setSearchPending(false);
        regionSearchClient.cancelSearch();
    }

    final void updateUiFromParams()
    {
        // The suggestion is taken from the parameters when the orientation matches mOldOrientation
        // or when none is set yet.
        if (orientation == mOldOrientation || mCurrentSearchSuggestion == null)
        {
            mCurrentSearchSuggestion = mRegionSearchParams.getSuggestion();
        }

        // Any exception while selecting the sort button is logged and the remaining views are
        // still updated.
        try
        {
            selectOrderTypeButton(mRegionSearchParams);
        }
        catch (Exception e)
        {
            logger.log("setRadioGroupOrderBy");
        }

        //numbers of stars
        mHotelCategoriesGroup.setSelectedWithRatingMask(mRegionSearchParams.getHotelCategories());

        // overall liking
        Stream.of(mRegionSearchParams.getOverallLikings())
                .sorted((first, second) -> Integer.valueOf(second.value).compareTo(Integer.valueOf(first.value)))
                .forEach(liking -> mOverallLikingFilterView.getViewModel().likingInput.select(liking, UIInteraction.Type.OTHER));

        //currency
        ICurrency currency = mRegionSearchParams.getCurrency();
        // The currency is applied only when the parameters carry one; setCurrency also stores it
        // in the preferences and as the default.
        if (currency != null)
        {
            setCurrency(currency);
        }

        // Top options filter buttons
        HashSet<String> topFilter = mRegionSearchParams.getTopOptions();
        // A button is selected exactly when the parameters' top-option set contains its key
        // string; topOptionClicked and selectTopOptions use the same strings, so all three places
        // must change together.
        mButtonTopOptionBeach.setSelected(topFilter.contains("231"));
        mButtonTopOptionPool.setSelected(topFilter.contains("35,36"));
        mButtonTopOptionWellness.setSelected(topFilter.contains("60"));
        mButtonTopOptionPets.setSelected(topFilter.contains("30"));
        mButtonTopOptionWifi.setSelected(topFilter.contains("437,438"));
        mButtonTopOptionBreakfast.setSelected(topFilter.contains("breakfast"));

        // Reset button should be disabled if no filter is applied
        mFilterResetEnabled = mRegionSearchParams.hasFilters();
        // The reset button is enabled only when the parameters hold at least one filter.
        mResetButton.setEnabled(mFilterResetEnabled);

        //price filter progress bar
        if (mRegionSearchParams.getMaxPrice() != Integer.MAX_VALUE)
        {
            // Integer.MAX_VALUE means no price cap, and then the current progress is kept.
            updatePriceProgress();
        }
        //distance filter progress bar
        if(mRegionSearchParams.getMaxDistance() != Integer.MAX_VALUE)
        {
            // The ratio of the maximum distance to the behaviour's range is scaled to 1000, so a
            // ratio of 0.5 gives progress 500.
            mProgressDistance = (int) (mDistanceSeekbarBehavior.ratioOf((float) mRegionSearchParams.getMaxDistance()) * 1000.0);
            mSeekBarGroupDistance.getSeekbar().setProgress(mProgressDistance);
        }

        if(mSearchFragmentConfiguration != null)
        {
            // Reapplies the last configuration's price range and currency so the seek bar bounds
            // match the latest search.
            applyPriceConfiguration(mSearchFragmentConfiguration);
        }
    }

    private void setRegionSearchParams(final RegionSearchParameter params)
    {
        // The replaced parameters keep their dates: the activity and the search manager may still
        // hold them as the running search.
        mRegionSearchParams = params;
        // Only the views are redrawn; no new search is sent from here.
        updateUiFromParams();
    }

    /**
     * Clears the running region search and refreshes the reset button state.
     */
    final void refreshFilterResetState()
    {
        // Every user filter handler calls this before notifySearchChanged, so the pending search
        // is cancelled before the new one is sent.
        clearRegionSearch();
        mFilterResetEnabled = mRegionSearchParams.hasFilters();
        mResetButton.setEnabled(mFilterResetEnabled);
    }

    /**
     * Selects the corresponding {@link OrderType} button based on the parsed {@link RegionSearchParameter}
     */
    private void selectOrderTypeButton(final RegionSearchParameter parameter)
    {
        // RATING, DISTANCE and PRICE have their own buttons; every other order type shows the
        // popularity button.
        switch (parameter.getOrderType())
        {
            case RATING:
                selectSortButton(mSortByRatingsButton, false);
                break;
            case DISTANCE:
                selectSortButton(mSortByDistanceButton, false);
                break;
            case PRICE:
                selectSortButton(mSortByPriceButton, false);
                break;
            default:
                selectSortButton(mSortByPopularityButton, false);
                break;
        }
    }

    private void selectSortButton(TrivagoButton sortButton, boolean animate)
    {

        // Exactly one button ends up selected when sortButton is one of the four; animation is
        // passed through to each button.
        for (TrivagoButton button: sortingButtons)
        {
            button.setSelectedState(button == sortButton, animate);
        }
    }


    @State
    int mOldOrientation;

    private void applyRegionSearchResult(IRegionSearchResult result, RegionSearchParameter rgParams)
    {
        // Adopts the parameters the result was made with, then for each filter kind the user has
        // not touched takes the server's configuration; for example, after the user moves the
        // price slider, PRICE is recorded and later price ranges are not applied.
        mRegionSearchParams = rgParams;

        mFilterResetEnabled = mRegionSearchParams.hasFilters();
        mResetButton.setEnabled(mFilterResetEnabled);

        //configuration result
        ISearchFragmentConfiguration config = result.getSearchConfiguration();

        //city
        if (!mFilterState.hasFilter(FilterState.Filter.CITY))
        {
            // City and address-search availability come from the configuration unless the CITY
            // kind was set by the user.
            mCity = config.getCity();
            mShowAddressSearch = config.isAddressSearchEnabled();
            updateFreeAddressVisibility();
        }

        //price
        if (!mFilterState.hasFilter(FilterState.Filter.PRICE))
        {
            applyPriceConfiguration(config);
        }

        //distance
        if (!mFilterState.hasFilter(FilterState.Filter.DISTANCE))
        {
            applyDistanceSeekbar(config);
        }

        //poi
        if (!mFilterState.hasFilter(FilterState.Filter.POI))
        {
            // The POI list is replaced and its row redrawn, unless the user already picked a POI.
            mPoiList = config.getPointsOfInterest();
            updatePoiSection();
        }

        //select current poi
        if (mPoiList != null && mPoiList.size() > 0)
        {
            // Points the selection at the POI that matches the parameters' suggestion.
            selectCurrentPoi();
        }

        //sort by distance
        applySortByDistanceState(config);

        //order type
        if (!mRegionSearchParams.isOrderTypeFixed())
        {
            // A fixed order type in the parameters or a user's sort choice both keep the
            // configuration's order from applying.
            if (!mFilterState.hasFilter(FilterState.Filter.ORDER_TYPE))
            {
                applySortingOrder(config);
            }
        }

        //top options
        if (!mFilterState.hasFilter(FilterState.Filter.TOP_OPTIONS))
        {
            // Availability is applied first, then selection is rechecked, so options that became
            // unavailable show as deselected.
            applyTopOptionsConfiguration(config);
            //refresh selected state after regionsearch
            selectTopOptions(mRegionSearchParams);
        }
    }

    /**
     * Enables or disables no longer/still available top options.
     *
     * @param config configuration containing the top option filters which are available for the current search
     */
    private void applyTopOptionsConfiguration(ISearchFragmentConfiguration config)
    {
        // Kept so onViewStateRestored and updateUiFromParams can reuse it; each button and its
        // subtitle share one availability flag.
        mSearchFragmentConfiguration = config;
        mButtonTopOptionBeach.setEnabled(config.getFilterOptions().hasBeach());
        mButtonTopOptionPool.setEnabled(config.getFilterOptions().hasPool());
        mButtonTopOptionPets.setEnabled(config.getFilterOptions().isPetFriendly());
        mButtonTopOptionWellness.setEnabled(config.getFilterOptions().hasSpa());
        mButtonTopOptionWifi.setEnabled(config.getFilterOptions().hasWifi());
        mButtonTopOptionBreakfast.setEnabled(config.getFilterOptions().hasBreakfast());

        mButtonTopOptionBeachSubtitle.setEnabled(config.getFilterOptions().hasBeach());
        mButtonTopOptionPoolSubtitle.setEnabled(config.getFilterOptions().hasPool());
        mButtonTopOptionPetsSubtitle.setEnabled(config.getFilterOptions().isPetFriendly());
        mButtonTopOptionWellnessSubtitle.setEnabled(config.getFilterOptions().hasSpa());
        mButtonTopOptionWifiSubtitle.setEnabled(config.getFilterOptions().hasWifi());
        mButtonTopOptionBreakfastSubtitle.setEnabled(config.getFilterOptions().hasBreakfast());
    }


    /**
     * Deselects no longer available top options.
     *
     * @param regionSearchParams contains the infos about the selected top options options
     */
    private void selectTopOptions(RegionSearchParameter regionSearchParams)
    {
        // An option shows selected only when enabled and present in the parameters; a disabled
        // option reads deselected even if the parameters still hold its key.
        mButtonTopOptionBeach.setSelected(mButtonTopOptionBeach.isEnabled() && regionSearchParams.hasTopOption("231"));
        mButtonTopOptionPool.setSelected(mButtonTopOptionPool.isEnabled() && (regionSearchParams.hasTopOption("35,36")));
        mButtonTopOptionPets.setSelected(mButtonTopOptionPets.isEnabled() && regionSearchParams.hasTopOption("30"));
        mButtonTopOptionWellness.setSelected(mButtonTopOptionWellness.isEnabled() && regionSearchParams.hasTopOption("60"));
        mButtonTopOptionWifi.setSelected(mButtonTopOptionWifi.isEnabled() && regionSearchParams.hasTopOption("437,438"));
        mButtonTopOptionBreakfast.setSelected(mButtonTopOptionBreakfast.isEnabled() && regionSearchParams.hasTopOption("breakfast"));
    }

    /**
     * Select the associated sort order in the configuration.
     */
    private void applySortingOrder(final ISearchFragmentConfiguration config)
    {
        // Order types with no case leave the buttons as they are, but the parameters still take
        // the configuration's order type.
        switch (config.getOrderType())
        {
            case RELEVANCE:
                selectSortButton(mSortByPopularityButton, false);
                break;
            case RATING:
                selectSortButton(mSortByRatingsButton, false);
                break;
            case DISTANCE:
                selectSortButton(mSortByDistanceButton, false);
                break;
            case PRICE:
                selectSortButton(mSortByPriceButton, false);
                break;
        }
        mRegionSearchParams.setOrderType(config.getOrderType());
    }

    /**
     * Enable or disable sort by distance.
     */
    private void applySortByDistanceState(final ISearchFragmentConfiguration config)
    {
        //sort by distance is disabled
        if (config.isSortByDistanceDisabled())
        {
            // When distance sorting was selected but is no longer offered, the configuration's
            // sort order is selected instead.
            if(mSortByDistanceButton.isSelected()) {
                applySortingOrder(config);
            }
            // The button is deselected and disabled, and the distance slider is hidden, since no
            // distance filter applies.
            mSortByDistanceButton.setSelected(false);
            mSortByDistanceButton.setEnabled(false);
            mSeekBarGroupDistance.setVisibility(View.GONE);
        }
        //sort by distance is enabled
        else
        {
            // Sorting by distance is offered again and the distance slider is shown.
            mSortByDistanceButton.setEnabled(true);
            mSeekBarGroupDistance.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasRegionSearchLocation()
    {
        // Both coordinates must be present; either one being null counts as no location.
        return mRegionSearchParams != null && mRegionSearchParams.getLongitude() != null && mRegionSearchParams.getLatitude() != null;
    }

    /**
     * Shows the free address search ui if the region search has a location data inside the region search params.
     */
    final void updateFreeAddressVisibility()
    {
        // The address field shows only when the configuration allows it, the play-service verifier
        // reports available and the parameters carry a location.
        if (!mShowAddressSearch || !playServiceVerifier.isAvailable() || !hasRegionSearchLocation())
        {
            mFreeAddressSearchContainer.setVisibility(View.GONE);
        }
        else
        {
            mFreeAddressSearchContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the POI section: Text of the selected POI and visibility of the view containing it.
     */
    private void updatePoiSection()
    {
        // A null or empty list hides the POI row.
        if (mPoiList == null || mPoiList.isEmpty())
        {
            mPoiContainer.setVisibility(View.GONE);
        }
        else
        {
            mPoiContainer.setVisibility(View.VISIBLE);
            // A position beyond the list leaves the previous name text in place instead of
            // failing.
            if (mPoiList.size() > mPoiItemPosition)
            {
                mSelectedPoiTextView.setText(mPoiList.get(mPoiItemPosition)
                        .getPoiName());
            }
            if(getActivity() != null)
            {
                // The arrow tint needs a context, so it is only set while attached to an activity.
                mPoiArrowUp.setColorFilter(ContextCompat.getColor(getActivity(), R.color.trv_juri_very_light));
            }
        }
    }

    private void selectCurrentPoi()
    {
        // Scans the whole list; when several POIs match, the last match's index is kept, and a
        // null suggestion item id matches nothing.
        Integer currentPoi = null;
        for (IPointOfInterest poi : mPoiList)
        {
            if (poi.getPoiId()
                    .equals(mRegionSearchParams.getSuggestion()
                            .getItemId()))
            {
                currentPoi = mPoiList.indexOf(poi);
            }
        }
        // No match keeps the previous position and text.
        if (currentPoi != null)
        {
            mSelectedPoiTextView.setText(mPoiList.get(currentPoi)
                    .getPoiName());
            mPoiItemPosition = currentPoi;
        }
    }

    /**
     * Adapt the distance filter based on the configuration.
     */
    private void applyDistanceSeekbar(final ISearchFragmentConfiguration config)
    {
        // Only the unit and label change; the progress stays where it is.
        mDistanceSeekbarBehavior.setUnit(config.getDistanceUnit());
        mSeekBarGroupDistance.updateLabel();
    }

    /**
     * Adapt the price filter based on the configuration.
     */
    private void applyPriceConfiguration(final ISearchFragmentConfiguration config)
    {
        // A zero minimum or maximum means the configuration has no price range, and then nothing
        // is changed.
        if (config.getMinPrice().intValue() != 0 && config.getMaxPrice().intValue() != 0)
        {
            ICurrency currency = Currency.findById(config.getCurrencyId(), appSessionPreferences.getDefaultCurrencies());
            // The currency switches only when the configuration's currency, looked up among the
            // default currencies, has a different symbol from the parameters' currency.
            if (currency != null && !currency.getSymbol().equals(mRegionSearchParams.getCurrency().getSymbol()))
            {
                setCurrency(currency);
            }

            mPriceSeekbarBehavior.setMinValue(config.getMinPrice());
            mPriceSeekbarBehavior.setMaxValue(config.getMaxPrice().intValue());

            // When the thumb sits at the maximum, the label is refreshed for the new maximum
            // value.
            if (mSeekBarGroupPrice.getSeekbar()
                    .getProgress() == mSeekBarGroupPrice.getSeekbar()
                    .getMax())
            {
                mSeekBarGroupPrice.updateLabel();
            }

            updatePriceProgress();
        }
    }

    private void updatePriceProgress()
    {
        // The maximum price's ratio within the behaviour's range, times 1000 and truncated; a
        // ratio of 0.3337 gives 333.
        mProgressPrice = (int) (mPriceSeekbarBehavior.ratioOf((float) mRegionSearchParams.getMaxPrice()) * 1000.0);
        mSeekBarGroupPrice.getSeekbar()
                .setProgress(mProgressPrice);
    }

    private void setupFreeAddressSearch()
    {
        // A restored free-address search shows the clear icon in place of the magnifier.
        if (mRegionSearchParams.isFreeAddressSearch())
        {
            mFreeAddressSearchClearIcon.setVisibility(View.VISIBLE);
            mFreeAddressSearchMagnifierIcon.setVisibility(View.GONE);
        }

        mFreeAddressSearchEditTextGroup.editText.setOnEditorActionListener((v, actionId, event) ->
                {
                    // Only the search action is handled, but returning true consumes every editor
                    // action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        String address = v.getText().toString();
                        // Resubmitting the same address only drops focus; a new address is stored,
                        // flags the parameters as a free-address search, cancels the pending
                        // search and starts geocoding.
                        if (v.getText() != null && !address.equals(mFreeAddressSearchAddress))
                        {
                            mFreeAddressSearchAddress = address;
                            mRegionSearchParams.setFreeAddressSearch(Boolean.TRUE);
                            refreshFilterResetState();
                            searchFreeAddress();
                        }
                        else
                        {
                            mFreeAddressSearchEditTextGroup.editText.clearFocus();
                        }
                    }
                    return true;
                }
        );

        mFreeAddressSearchEditTextGroup.editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // An empty field shows the magnifier, and any text shows the clear icon.
                if (s.toString()
                        .isEmpty())
                {
                    mFreeAddressSearchClearIcon.setVisibility(View.GONE);
                    mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    mFreeAddressSearchClearIcon.setVisibility(View.VISIBLE);
                    mFreeAddressSearchMagnifierIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

            }
        });

        mFreeAddressSearchEditTextGroup.editText.setOnFocusChangeListener((v, hasFocus) ->
        {
            // Focus is tracked with "1" as the last argument, which tells it apart from the
            // hotel-name field's "2".
            if (hasFocus)
            {
                mKeyboardIsShownWhileFreeAddressSearch = true;
                trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.SEARCH_INPUT_FOCUSED.intValue(), "1");
            }
            // When focus is lost, the field goes back to the last submitted address, so
            // unsubmitted edits are discarded, and the keyboard is hidden.
            if (hasFocus && !mFreeAddressSearchEditTextGroup.editText.getText().toString().equals(""))
            {
                mFreeAddressSearchClearIcon.setVisibility(View.VISIBLE);
                mFreeAddressSearchMagnifierIcon.setVisibility(View.GONE);
            }
            else
            {
                mKeyboardIsShownWhileFreeAddressSearch = false;
                mFreeAddressSearchClearIcon.setVisibility(View.GONE);
                mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);
                mFreeAddressSearchEditTextGroup.editText.setText(mFreeAddressSearchAddress);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mFreeAddressSearchEditTextGroup.getWindowToken(), 0);
            }
        });

        // The container's visibility is checked once the listeners are set.
        updateFreeAddressVisibility();
    }

    private void setupHotelNameSearch()
    {
        // if the region search params has a hotel name, the x-icon needs to be visible
        String hotelName = mRegionSearchParams.getHotelName();
        if (!hotelName.isEmpty())
        {
            mHotelNameSearchClearIcon.setVisibility(View.VISIBLE);
            mHotelNameSearchMagnifierIcon.setVisibility(View.GONE);
        }

        // Uses the parameters' hotel name as the last submitted value; equal input only drops
        // focus.
        mHotelNameSearchEditText.setOnEditorActionListener((v, actionId, event) ->
                {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && mHotelNameSearchEditText.getText() != null)
                    {
                        String userInput = mHotelNameSearchEditText.getText().toString();
                        if (!userInput.equals(mRegionSearchParams.getHotelName()))
                        {
                            // The name is written here and again inside searchHotelName; the reset
                            // state is refreshed between the two.
                            mRegionSearchParams.setHotelName(userInput);
                            refreshFilterResetState();
                            searchHotelName(userInput);
                        }
                        else
                        {
                            mHotelNameSearchEditText.clearFocus();
                        }
                    }
                    return true;
                }
        );

        mHotelNameSearchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // Same icon rule as the address field: empty shows the magnifier, text shows the
                // clear icon.
                if (s.toString()
                        .equals(""))
                {
                    mHotelNameSearchClearIcon.setVisibility(View.GONE);
                    mHotelNameSearchMagnifierIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    mHotelNameSearchClearIcon.setVisibility(View.VISIBLE);
                    mHotelNameSearchMagnifierIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

            }
        });

        mHotelNameSearchEditText.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (hasFocus)
            {
                mKeyboardIsShownWhileHotelNameSearch = true;
                // Focus is tracked with "2" as the last argument.
                trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.SEARCH_INPUT_FOCUSED.intValue(), "2");
            }
            // When focus is lost, the field goes back to the parameters' hotel name and the
            // keyboard is hidden.
            if (hasFocus && !mHotelNameSearchEditText.getText().toString().equals(""))
            {
                mHotelNameSearchClearIcon.setVisibility(View.VISIBLE);
                mHotelNameSearchMagnifierIcon.setVisibility(View.GONE);
            }
            else
            {
                mKeyboardIsShownWhileHotelNameSearch = false;
                mHotelNameSearchClearIcon.setVisibility(View.GONE);
                mHotelNameSearchMagnifierIcon.setVisibility(View.VISIBLE);
                mHotelNameSearchEditText.setText(mRegionSearchParams.getHotelName());
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mHotelNameSearchEditText.getWindowToken(), 0);
            }
        });
    }

    private void setupSeekBars()
    {
        // The group gets its behaviour, the saved progress and a matching label before the
        // listener is attached.
        mSeekBarGroupPrice.setSeekbarBehavior(mPriceSeekbarBehavior);
        mSeekBarGroupPrice.getSeekbar().setProgress(mProgressPrice);
        mSeekBarGroupPrice.updateLabel();
        mSeekBarGroupPrice.setOnNewValueSetListener((value, progress) ->
                                                    {
                                                        // Callbacks with unchanged progress are ignored, so
                                                        // re-setting the same position starts no new search.
                                                        if (progress != mProgressPrice)
                                                        {
                                                            mProgressPrice = progress;
                                                            // The slider's top value means no cap and is stored
                                                            // as Integer.MAX_VALUE, which updateUiFromParams
                                                            // treats as "keep the current progress".
                                                            if (value == mPriceSeekbarBehavior.getMaxValue())
                                                            {
                                                                mRegionSearchParams.setMaxPrice(Integer.MAX_VALUE);
                                                            }
                                                            else
                                                            {
                                                                mRegionSearchParams.setMaxPrice(value);
                                                            }
                                                            // Tracked as the value divided by the currency's
                                                            // slider maximum, times 100, truncated to an int.
                                                            int pricePercent = (int) (value / appSessionPreferences.getPreferredCurrency().getPriceSliderMax() * 100.0);
                                                            trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.PRICE_FILTER_CHANGED.intValue(), String.valueOf(pricePercent));
                                                            // The PRICE kind is recorded before the search is
                                                            // sent, so the result's configuration will not move
                                                            // this slider back.
                                                            mFilterState.addFilter(FilterState.Filter.PRICE);
                                                            refreshFilterResetState();
                                                            notifySearchChanged(false, false);
                                                        }
                                                    });

        mSeekBarGroupDistance.setSeekbarBehavior(mDistanceSeekbarBehavior);
        mSeekBarGroupDistance.getSeekbar().setProgress(mProgressDistance);
        mSeekBarGroupDistance.updateLabel();
        mSeekBarGroupDistance.setOnNewValueSetListener((value, progress) ->
                                                       {
                                                           if (progress != mProgressDistance)
                                                           {
                                                               mProgressDistance = progress;
                                                               if (value == mDistanceSeekbarBehavior.getMaxValue())
                                                               {
                                                                   // Same rule as price: the top distance value means
                                                                   // no limit and is stored as Integer.MAX_VALUE.
                                                                   mRegionSearchParams.setMaxDistance(Integer.MAX_VALUE);
                                                               }
                                                               else
                                                               {
                                                                   mRegionSearchParams.setMaxDistance(value);
                                                               }
                                                               // Distance is tracked as the raw value, not as a
                                                               // percentage.
                                                               trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.DISTANCE_FILTER_CHANGED.intValue(), String.valueOf(value));
                                                               mFilterState.addFilter(FilterState.Filter.DISTANCE);
                                                               refreshFilterResetState();
                                                               notifySearchChanged(false, false);
                                                           }
                                                       });
    }

    private void setupPoiClick()
    {
        // An existing dialog found by tag is reused, so two dialogs never stack; isAdded keeps a
        // second tap from showing it again.
        mPoiContainer.setOnClickListener(view ->
                                         {
                                             FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                                             poiDialogFragment = (POIDialogFragment) fragmentManager.findFragmentByTag(POIDialogFragment.TAG);
                                             if (poiDialogFragment == null)
                                             {
                                                 // A new dialog starts with the current list and the
                                                 // selected position.
                                                 poiDialogFragment = POIDialogFragment.newInstance(mPoiList, mPoiItemPosition);
                                             }
                                             poiDialogFragment.setListener(this);
                                             if (!poiDialogFragment.isAdded())
                                             {
                                                 mPoiDialogShown = true;
                                                 poiDialogFragment.show(fragmentManager, POIDialogFragment.TAG);
                                             }
                                         });
        // Sets the row's initial visibility and text from the restored list.
        updatePoiSection();
    }

    /**
     * Sets the currency that is used to display the currency value in the price filter seekbar.
     *
     * @param currency selected currency
     */
    private void setCurrency(final ICurrency currency)
    {
        // Written to the preferences, the parameters and the class-wide default; the preferences
        // must come first because updateCurrencyFilter reads the currency back from them.
        appSessionPreferences.setPreferredCurrency(currency);
        mRegionSearchParams.setCurrency(currency);
        RegionSearchParameter.setDefaultCurrency(currency);
        updateCurrencyFilter();
    }

    /**
     * Searches the free address by geocoding it.
     */
    final void searchFreeAddress()
    {
        // Shows progress and turns the text black, then geocodes the field text with the city, the
        // search coordinates and the distance slider's current value; the result comes back
        // through FreeAddressGeocoderCallback, which holds this fragment.
        mFreeAddressSearchEditTextGroup.showIndicator();
        mFreeAddressSearchEditTextGroup.editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.trv_black));
        reverseGeocoder.reverseGeocode(mFreeAddressSearchEditTextGroup.editText.getText()
                                               .toString(),
                                       mCity, mRegionSearchParams.getLatitude(), mRegionSearchParams.getLongitude(), mSeekBarGroupDistance.getSeekbar().getCurrentIntValue(),
                                       new FreeAddressGeocoderCallback(this));
    }

    private void searchHotelName(final String hotelName)
    {
        // The name is not sent through notifySearchChanged; it travels as a HotelNameRegionSearch
        // event on the default EventBus.
        mRegionSearchParams.setHotelName(hotelName);
        mHotelNameSearchEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.trv_black));
        mHotelNameSearchEditText.clearFocus();
        mHotelNameSearchClearIcon.setVisibility(View.VISIBLE);
        mHotelNameSearchMagnifierIcon.setVisibility(View.GONE);
        EventBus.getDefault().post(new HotelNameRegionSearch(hotelName));
    }

    /**
     * Updates the currency filter based on the value stored in {@link AppSessionPreferences}.
     */
    private void updateCurrencyFilter()
    {
        // The price behaviour takes the preferred currency and the label is redrawn to show it.
        Currency currency = appSessionPreferences.getPreferredCurrency();
        mPriceSeekbarBehavior.applyCurrency(currency);

        mSeekBarGroupPrice.updateLabel();
    }

    /**
     * Applies a new search suggestion and notifies about the changed search.
     */
    private void setSearchSuggestion(ISuggestion suggest)
    {
        // The address field is emptied even when the suggestion does not change.
        mFreeAddressSearchEditTextGroup.editText.setText("");

        // In case the incoming suggestion equals the currently used one, do not update.
        if (!suggest.equals(mCurrentSearchSuggestion))
        {
            // A new suggestion is indexed for app search, becomes current, clears the order type
            // in the parameters and sends a search with hasInitialRegion true.
            Suggestion suggestToIndex = new Suggestion(suggest.getSuggestionText(), suggest.getItemId(), suggest.getSuggestionType(), suggest.getItemId(), suggest.getPathName());
            AppIndexer appIndexer = new AppIndexer(getActivity().getApplicationContext());
            appIndexer.indexSuggestion(suggestToIndex);
            mCurrentSearchSuggestion = suggest;
            mRegionSearchParams.setSuggestion(mCurrentSearchSuggestion);
            mRegionSearchParams.setOrderType((OrderType) null);
            notifySearchChanged(true, false);
        }
    }

    /**
     * Stores the current suggestion in the history if applicable and passes the search parameters to the callback.
     */
    private void notifySearchChanged(final boolean hasInitialRegion, final boolean forced)
    {
        // Nothing is sent while no suggestion exists.
        if (mCurrentSearchSuggestion != null)
        {
            // Suggestions of type current location, POI search, bookmark search and default search
            // are not saved to the history; all others are.
            if (mCurrentSearchSuggestion.getSuggestionType() != SuggestionType.CURRENT_LOCATION && mCurrentSearchSuggestion.getSuggestionType() != SuggestionType.POINT_OF_INTEREST_SEARCH && mCurrentSearchSuggestion.getSuggestionType() != SuggestionType.BOOKMARK_SEARCH && mCurrentSearchSuggestion.getSuggestionType() != SuggestionType.DEFAULT_SEARCH)
            {
                suggestionHistory.save(mCurrentSearchSuggestion);
            }
            // The callback receives this fragment's own parameter object, not a copy made here.
            regionSearchCallback.onSearchDefined(mRegionSearchParams, hasInitialRegion, forced);
        }
    }

    /**
     * Resets the filters. If one of the tests keeping the filters is enabled, only the free address is reset.
     *
     * @see #updateUiFromParams()
     * @see #mCurrentSearchSuggestion
     */
    final void resetFilters()
    {
        // With either test enabled, only the free-address search is undone and the other filters
        // stay.
        if(abcTestingPreferences.isTestEnabled(ABCTest.DO_NOT_RESET_FILTERS_ON_LOCATION_CHANGE) || abcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH))
        {
            mCurrentSearchSuggestion = mRegionSearchParams.getSuggestion();
            mRegionSearchParams.setFreeAddressSearch(Boolean.FALSE);
            resetFreeAddress();
            return;
        }

        mCurrentSearchSuggestion = mRegionSearchParams.getSuggestion();
        mResetButton.setEnabled(false);

        SeekBar priceSeekBar = mSeekBarGroupPrice.getSeekbar();
        // Both sliders go to their maximum, which the listeners map to no price or distance limit.
        mProgressPrice = priceSeekBar.getMax();
        priceSeekBar.setProgress(mProgressPrice);
        updateCurrencyFilter();
        SeekBar distanceSeekBar = mSeekBarGroupDistance.getSeekbar();
        mProgressDistance = distanceSeekBar.getMax();
        distanceSeekBar.setProgress(mProgressDistance);

        // The address search is dropped from the parameters and the field, the stored address and
        // the icons are reset.
        mRegionSearchParams.setFreeAddressSearch(Boolean.FALSE);

        mFreeAddressSearchEditTextGroup.editText.setText("");
        mFreeAddressSearchAddress = "";
        mFreeAddressSearchClearIcon.setVisibility(View.GONE);
        mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);

        resetHotelName();

        // Sets the filter mask to 7, the same value resetAllFilters uses.
        mRegionSearchParams.setFilterMask(7);

        // The activity is told first, then the views are redrawn from the parameters and the
        // pending search is cancelled; no new search is sent here.
        regionSearchCallback.onReset();
        updateUiFromParams();
        refreshFilterResetState();
    }

    final void resetAllFilters()
    {
        // Same reset as the full branch of resetFilters, plus a scroll to the top, marking the
        // filter state and sending a new search.
        mLockableScrollView.smoothScrollTo(0, 0);
        mResetButton.setEnabled(false);

        SeekBar priceSeekBar = mSeekBarGroupPrice.getSeekbar();
        mProgressPrice = priceSeekBar.getMax();
        priceSeekBar.setProgress(mProgressPrice);
        updateCurrencyFilter();
        SeekBar distanceSeekBar = mSeekBarGroupDistance.getSeekbar();
        mProgressDistance = distanceSeekBar.getMax();
        distanceSeekBar.setProgress(mProgressDistance);

        mRegionSearchParams.setFreeAddressSearch(Boolean.FALSE);

        mFreeAddressSearchEditTextGroup.editText.setText("");
        mFreeAddressSearchAddress = "";
        mFreeAddressSearchClearIcon.setVisibility(View.GONE);
        mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);

        resetHotelName();
        mRegionSearchParams.setFilterMask(7);

        regionSearchCallback.onReset();
        updateUiFromParams();
        refreshFilterResetState();

        // Whatever kinds selectAll records are then skipped by applyRegionSearchResult for the
        // next results.
        mFilterState.selectAll();
        notifySearchChanged(false, false);

    }

    /**
     * Called when selecting the order type like {@link OrderType#DISTANCE}, {@link OrderType#RELEVANCE}, ...
     */
    @OnClick({
            R.id.sortByDistanceButton,
            R.id.sortByPopularityButton,
            R.id.sortByPriceButton,
            R.id.sortByRatingsButton})
    public void orderTypeViewClicked(final View orderTypeButton)
    {
        // A tap on the disabled distance button shows a snackbar instead of changing the sort
        // order.
        if (orderTypeButton == mSortByDistanceButton && !orderTypeButton.isEnabled())
        {
            TrivagoSnackbar.make(mRootView, getString(R.string.not_available_region_search)).show();
        }
        else
        {
            // Each button sets an order type, selects itself with animation and picks a code
            // string that is only sent to tracking.
            String orderType;
            if (orderTypeButton == mSortByDistanceButton)
            {
                orderType = "7";
                mRegionSearchParams.setOrderType(OrderType.DISTANCE);
                selectSortButton(mSortByDistanceButton, true);

            } else if (orderTypeButton == mSortByPopularityButton)
            {
                orderType = "1";
                mRegionSearchParams.setOrderType(OrderType.RELEVANCE);
                selectSortButton(mSortByPopularityButton, true);
            } else if (orderTypeButton == mSortByPriceButton)
            {
                orderType = "6";
                mRegionSearchParams.setOrderType(OrderType.PRICE);
                selectSortButton(mSortByPriceButton, true);
            }
            else
            {
                orderType = "5";
                mRegionSearchParams.setOrderType(OrderType.RATING);
                selectSortButton(mSortByRatingsButton, true);
            }
            // Tracking goes through a newly created client; the ORDER_TYPE kind is then recorded
            // so results keep the user's choice.
            TrackingClient.create(getActivity(), ApiDependencyConfiguration.getInstance(getContext())).trackEvent(0, (searchManager.getSuggestionId()), TrackingParameter.SORT_ORDER_CHANGED.intValue(), orderType);
            mFilterState.addFilter(FilterState.Filter.ORDER_TYPE);
            refreshFilterResetState();
            notifySearchChanged(false, false);
        }
    }

    /**
     * Called when selecting a top option like {@link TopFiltersFragment#mButtonTopOptionBeach}, {@link TopFiltersFragment#mButtonTopOptionPool}. ...
     */
    @OnClick({
            R.id.buttonTopOptionBeach,
            R.id.buttonTopOptionPets,
            R.id.buttonTopOptionPool,
            R.id.buttonTopOptionWellness,
            R.id.buttonTopOptionWifi,
            R.id.buttonTopOptionBreakfast
    })
    public void topOptionClicked(View v)
    {
        // Taps on a disabled option are ignored.
        if (v.isEnabled())
        {
            ((TrivagoButton) v).setSelectedAnimated(!v.isSelected());

            // The button is matched by identity to its key string, the same strings used in
            // updateUiFromParams and selectTopOptions.
            String option = null;

            if (v == mButtonTopOptionWifi)
            {
                option = "437,438";
            }
            else if (v == mButtonTopOptionWellness)
            {
                option = "60";
            }
            else if (v == mButtonTopOptionPets)
            {
                option = "30";
            }
            else if (v == mButtonTopOptionBeach)
            {
                option = "231";
            }
            else if (v == mButtonTopOptionPool)
            {
                option = "35,36";
            }
            else if (v == mButtonTopOptionBreakfast)
            {
                option = "breakfast";
            }

            if (option != null)
            {
                // The key is stored with its new selected state; on deselection it is also removed
                // and each comma-separated part is passed to onSearchTextDefined, so "35,36" sends
                // "35" and then "36".
                mRegionSearchParams.setTopOption(option, v.isSelected());
                if (!v.isSelected())
                {
                    mRegionSearchParams.removeTopOption(option);
                    Stream.of(option.split(","))
                            .forEach(regionSearchCallback::onSearchTextDefined);
                }
            }

            // The top-option mask is tracked as a 5-digit padded binary string.
            int options = mRegionSearchParams.getTopOptionsMask();
            trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.TOP_OPTIONS_CHANGED.intValue(), StringUtils.toPaddedBinary(options, 5));
            refreshFilterResetState();
            mFilterState.addFilter(FilterState.Filter.TOP_OPTIONS);
            notifySearchChanged(false, false);
        }
    }

    /**
     * Called when selecting a number of stars which defines the hotel category.
     */
    @OnClick({
            R.id.buttonOneStar,
            R.id.buttonTwoStars,
            R.id.buttonThreeStars,
            R.id.buttonFourStars,
            R.id.buttonFiveStars,
    })
    public void hotelCategoriesViewClicked(final View orderTypeButton)
    {
        // After toggling, each star button sets or clears its own bit: one star 0x1, two 0x2,
        // three 0x4, four 0x8, five 0x10, so one and three stars selected give 5; bits above 0x10
        // are left unchanged.
        mHotelCategoriesGroup.toggleOption((TrivagoButton) orderTypeButton);
        if (mButtonOneStar.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 0x1);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~(0x1));
        }
        if (mButtonTwoStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 0x2);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~(0x2));
        }
        if (mButtonThreeStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 0x4);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~(0x4));
        }
        if (mButtonFourStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 0x8);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~(0x8));
        }
        if (mButtonFiveStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 0x10);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~(0x10));
        }

        // The category mask is tracked as a reversed, 5-digit padded binary string.
        trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.HOTEL_CATEGORIES_CHANGED.intValue(), StringUtils.toReversedPaddedBinary(mRegionSearchParams.getHotelCategories(), 5));
        refreshFilterResetState();
        mFilterState.addFilter(FilterState.Filter.CATEGORY);
        notifySearchChanged(false, false);
    }

    @OnClick(R.id.resetButton)
    void resetButtonClicked()
    {
        // Only tracks the reset and tells the activity; the views and parameters are reset through
        // the controller's streams.
        trackingClient.trackEvent(0, mCurrentSearchSuggestion.getItemId(), TrackingParameter.FILTERS_RESET.intValue(), null);
        regionSearchCallback.onCancelled();
    }

    @OnClick(R.id.searchFragmentFreeAddressSearchClearIcon)
    void resetFreeAddress()
    {
        // While the keyboard is open, only the typed text is cleared.
        if (mKeyboardIsShownWhileFreeAddressSearch)
        {
            mFreeAddressSearchEditTextGroup.editText.setText("");
        }
        else
        {
            // With both a typed and a submitted address, geocoding runs again with the reset flag;
            // it reads the field text, so it must run before the field is emptied below.
            if (!mFreeAddressSearchEditTextGroup.editText.getText()
                    .toString()
                    .isEmpty() && !mFreeAddressSearchAddress.isEmpty())
            {
                mIsResetFreeAddressSearch = true;
                searchFreeAddress();
            }
            mRegionSearchParams.setFreeAddressSearch(Boolean.FALSE);
            mFreeAddressSearchEditTextGroup.editText.setText("");
            mFreeAddressSearchAddress = "";
            mFreeAddressSearchClearIcon.setVisibility(View.GONE);
            mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);
        }
        // Cancels the pending search and updates the reset button after either branch.
        refreshFilterResetState();
    }

    @OnClick(R.id.searchFragmentHotelNameSearchClearIcon)
    void resetHotelName()
    {
        // While the keyboard is open, only the typed text is cleared.
        if (mKeyboardIsShownWhileHotelNameSearch)
        {
            mHotelNameSearchEditText.setText("");
        }
        else
        {
            // With both typed text and a stored name, an empty-name event is posted before the
            // field and the parameters are cleared.
            if (!mHotelNameSearchEditText.getText()
                    .toString()
                    .isEmpty() && !mRegionSearchParams.getHotelName()
                    .isEmpty())
            {
                searchHotelName("");
            }
            mHotelNameSearchEditText.setText("");
            mRegionSearchParams.setHotelName("");
            mHotelNameSearchClearIcon.setVisibility(View.GONE);
            mHotelNameSearchMagnifierIcon.setVisibility(View.VISIBLE);
        }
        refreshFilterResetState();
    }

    /**
     * Called when POI selection is done.
     *
     * @param poi            The selected point of interest
     * @param poiPosItemPos  selected position of {@link TopFiltersFragment#mPoiList}
     */
    @Override
    public void onPoiSelected(final IPointOfInterest poi, final int poiPosItemPos)
    {
        // only if search suggestion is initialized
        if (mCurrentSearchSuggestion != null && mCurrentSearchSuggestion.getItemId() != null)
        {
            // Choosing the POI that is already selected only closes the dialog.
            if (mPoiItemPosition == poiPosItemPos)
            {
                mPoiDialogShown = false;
                poiDialogFragment.dismiss();
            }
            else
            {
                // Cancels the pending search, marks POI as user-set, builds a POI suggestion from
                // the current item, path and chosen POI, tracks the POI id, then sends the search
                // through setSearchSuggestion.
                clearRegionSearch();
                mFilterState.addFilter(FilterState.Filter.POI);
                ISuggestion suggest = new POISearchSuggestion(mCurrentSearchSuggestion.getItemId(), mCurrentSearchSuggestion.getPathName(), mPoiList.get(poiPosItemPos));
                trackingClient.trackEvent(mPoiList.get(poiPosItemPos).getPoiId().intValue(), (searchManager.getSuggestionId()), TrackingParameter.POI_SELECTED.intValue(), null);
                setSearchSuggestion(suggest);
                mPoiItemPosition = poiPosItemPos;
                mSelectedPoiTextView.setText(mPoiList.get(poiPosItemPos)
                        .getPoiName());
                // The dialog closes 100 ms later on the calling thread's looper, so it can show
                // the new choice before it goes.
                new Handler().postDelayed(() ->
                                          {
                                              poiDialogFragment.dismiss();
                                              mPoiDialogShown = false;
                                          }, 100);
            }
        }
    }

    @Override
    public boolean shouldDisallowIntercept(float x, float y)
    {
        // On non-tablets, touches inside either seek bar group return true so the drawer does not
        // take slider drags; on tablets this is always false.
        return !deviceUtils.isTablet() && (UIUtils.isPointInsideView(x, y, mSeekBarGroupDistance) || UIUtils.isPointInsideView(x, y, mSeekBarGroupPrice));
    }

    public View getPriceSeekBarGroup()
    {
        // Gives the price group to callers, for example for touch hit tests.
        return mSeekBarGroupPrice;
    }

    public View getDistanceSeekBarGroup()
    {
        // Gives the distance group to callers, for example for touch hit tests.
        return mSeekBarGroupDistance;
    }

    public void resetFilterState()
    {
        // Empties the user-set kinds, so the next region result may again apply every part of its
        // configuration.
        mFilterState.clear();
    }

    public TopContainerFiltersController getTopContainerFiltersController()
    {
        // Lets other components post events into the streams subscribed in
        // subscribeToFilterStreams.
        return topContainerFiltersController;
    }
}
