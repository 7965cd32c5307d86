/*
 * Runs a hotel search filter panel: it mirrors a RegionSearchParameter into sliders, toggle
 * buttons and text fields, writes each user change back into that object, and asks the host
 * activity through RegionSearchDefinedCallback to run the search. onAttach builds helpers and
 * default parameters, onCreateView injects views, and onViewStateRestored restores saved fields.
 * The host must then call onAppStarted, which creates the slider behaviors and wires the
 * listeners. A FilterState records which filter groups the user touched, so setSearchResult only
 * overwrites untouched groups with the result's configuration. On non-tablet devices, search fires
 * only after a location change or while that state is not cleared.
 */
package com.jalrenia.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.R;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.adapter.POIAdapter;
import com.jalrenia.controller.AdvancedFiltersController;
import com.jalrenia.controller.SelectedAdvancedFilterFieldsController;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.AdvancedFilterField;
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
import com.jalrenia.network.SuggestionSearchClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.ui.views.IndicatingEditTextGroup;
import com.jalrenia.ui.views.LockableScrollView;
import com.jalrenia.ui.views.RobotoAppCompatEditText;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.TouchInterceptingDrawerLayout;
import com.jalrenia.ui.views.filter.FilterOptionsGroup;
import com.jalrenia.ui.views.filter.FilterSeekbarGroup;
import com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupContainer;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.StringUtils;
import com.jalrenia.util.SuggestionHistory;
import com.jalrenia.util.TrivagoLogger;
import com.jalrenia.util.UIUtils;
import com.jalrenia.util.appindexingapi.AppIndexer;
import com.jalrenia.util.behaviours.DistanceSeekbarBehavior;
import com.jalrenia.util.behaviours.PriceSeekbarBehavior;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.ModelControllerDependencyConfiguration;
import com.jalrenia.util.events.CloseSearchPanelClick;
import com.jalrenia.util.events.HotelNameRegionSearch;
import com.jalrenia.util.events.RegionSearchFired;
import com.jalrenia.util.geocoding.ReverseGeocoder;
import com.jalrenia.util.listener.OnPOISelectedListener;
import com.jalrenia.util.providers.LocationProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Also answers the drawer layout's touch-interception query for the two sliders, and receives POI
 * picks from the POI dialog.
 */
public class SearchFragment extends RxFragment implements TouchInterceptingDrawerLayout.DisallowTouchInterceptionListener, OnPOISelectedListener
{
    public static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Milliseconds for the FAB show and hide animations; a non-animated call passes 0 instead, so
     * the end values apply at once.
     */
    private static final int FAB_ANIMATION_DURATION = 300;
    /**
     * Milliseconds between a new POI pick and dismissing the POI dialog, posted through a Handler
     * in onPOIClicked.
     */
    private static final int DELAY_CLOSE_POI_DIALOG = 100;

    /**
     * The floating button that showFab, hideFab and the accept/cancel animations resize, rotate,
     * re-icon and re-tint; its visibility is also saved and restored.
     */
    @InjectView(R.id.searchClosePanelButton)
    public FloatingActionButton mSearchClosePanelButton;
    @InjectView(R.id.settingsImageView)
    public ImageView mSettingsImageView;
    @InjectView(R.id.searchRootFrameLayout)
    public LinearLayout mRootView;
    @InjectView(R.id.seekbarGroupDistance)
    FilterSeekbarGroup mSeekBarGroupDistance;
    @InjectView(R.id.seekbarGroupPrice)
    FilterSeekbarGroup mSeekBarGroupPrice;
    @InjectView(R.id.buttonRatingOne)
    View mButtonRatingOne;
    @InjectView(R.id.buttonRatingTwo)
    View mButtonRatingTwo;
    @InjectView(R.id.buttonRatingThree)
    View mButtonRatingThree;
    @InjectView(R.id.buttonRatingFour)
    View mButtonRatingFour;
    @InjectView(R.id.buttonRatingFive)
    View mButtonRatingFive;
    @InjectView(R.id.buttonOneStar)
    View mButtonOneStar;
    @InjectView(R.id.buttonTwoStars)
    View mButtonTwoStars;
    @InjectView(R.id.buttonThreeStars)
    View mButtonThreeStars;
    @InjectView(R.id.buttonFourStars)
    View mButtonFourStars;
    @InjectView(R.id.buttonFiveStars)
    View mButtonFiveStars;
    @InjectView(R.id.sortByDistanceButton)
    TrivagoButton mSortByDistanceButton;
    @InjectView(R.id.sortByPopularityButton)
    TrivagoButton mSortByPopularityButton;
    @InjectView(R.id.sortByPriceButton)
    TrivagoButton mSortByPriceButton;
    @InjectView(R.id.sortByRatingsButton)
    TrivagoButton mSortByRatingsButton;
    @InjectView(R.id.searchFragmentFreeAddressSearchClearIcon)
    public View mFreeAddressSearchClearIcon;
    @InjectView(R.id.searchFragmentHotelNameSearchClearIcon)
    public View mHotelNameSearchClearIcon;
    @InjectView(R.id.searchFragmentFreeAddressSearchMagnifierIcon)
    public View mFreeAddressSearchMagnifierIcon;
    @InjectView(R.id.searchFragmentHotelNameSearchMagnifierIcon)
    public View mHotelNameSearchMagnifierIcon;
    @InjectView(R.id.buttonTopOptionWifi)
    View mButtonTopOptionWifi;
    @InjectView(R.id.buttonTopOptionWellness)
    View mButtonTopOptionWellness;
    @InjectView(R.id.buttonTopOptionPets)
    View mButtonTopOptionPets;
    @InjectView(R.id.buttonTopOptionBeach)
    View mButtonTopOptionBeach;
    @InjectView(R.id.buttonTopOptionPool)
    View mButtonTopOptionPool;
    @InjectView(R.id.frameLayoutFilterTopOptionsWellness)
    View mFrameLayoutTopOptionWellness;
    @InjectView(R.id.frameLayoutFilterTopOptionsPets)
    View mFrameLayoutTopOptionPets;
    @InjectView(R.id.buttonTopOptionBreakfast)
    View mButtonTopOptionBreakfast;
    @InjectView(R.id.searchFragmentHotelNameSearchEditText)
    public RobotoAppCompatEditText mHotelNameSearchEditText;
    @InjectView(R.id.freeAddressSearchContainer)
    View mFreeAddressSearchContainer;
    @InjectView(R.id.selectedPoiText)
    RobotoTextView mSelectedPoiTextView;
    @InjectView(R.id.poiArrowUp)
    ImageView mPoiArrowUp;
    @InjectView(R.id.poiContainer)
    View mPoiContainer;
    @InjectView(R.id.resetButton)
    TrivagoButton mResetButton;
    /**
     * One parameter object shared by every handler here: each control writes into it, and search
     * hands this same reference to the host callback.
     */
    public RegionSearchParameter mRegionSearchParams;
    public ReverseGeocoder mReverseGeoCoder;
    public LocationProvider mLocationProvider;
    public AppSessionPreferences mAppSessionPreferences;
    @InjectView(R.id.hotelCategoriesGroup)
    public FilterOptionsGroup mHotelCategoriesGroup;
    @InjectView(R.id.searchLockableScrollView)
    public LockableScrollView mLockableScrollView;
    public SuggestionSearchClient mSuggestionSearchClient;
    @InjectView(R.id.indicatingEditTextGroup)
    public IndicatingEditTextGroup mFreeAddressSearchEditTextGroup;
    @InjectView(R.id.advancedFilterGroupContent)
    public AdvancedFilterGroupContainer mAdvancedFilterGroupContainer;
    @InjectView(R.id.overallLikingGroup)
    FilterOptionsGroup mOverallLikingGroup;

    public boolean mTablet;
    /**
     * Points of interest from the latest search configuration; onPOIClicked indexes it with the
     * dialog's position, so it has to match the list the dialog was built with.
     */
    ArrayList<IPointOfInterest> mPoiList = new ArrayList<>();
    /**
     * City from the search configuration, passed to the reverse geocoder with every free-address
     * search.
     */
    String mCity;
    /**
     * Whether the configuration allows free-address search; the address container is shown only
     * when this is true and Google Play services are available.
     */
    boolean mShowAddressSearch = false;
    /**
     * Mirrors RegionSearchParameter.hasFilters() and drives the reset button's enabled state; on
     * restore it also decides whether a visible FAB gets the accept look again.
     */
    boolean mFilterResetEnabled = false;
    /**
     * Suggestion treated as the current location. resetFilters sends the parameters back to it, so
     * a free-address result, which only changes the parameters, is undone by a reset, while a POI
     * pick, which sets this field too, survives it.
     */
    ISuggestion mCurrentSearchSuggestion;
    ISuggestion mFirstSearchSuggestionResult;
    int mFiltersVisibility = View.GONE;
    /**
     * Slider progress on the scale used by setUpWithSearchParams, where progress is ratio × 1000,
     * so 1000 corresponds to a ratio of 1.
     */
    int mProgressPrice = 1000;
    int mProgressDistance = 1000;
    public boolean mSearchButtonShouldToggleSlidingPane;
    DistanceSeekbarBehavior mDistanceSeekbarBehavior;
    PriceSeekbarBehavior mPriceSeekbarBehavior;
    /**
     * Records which filter groups the user changed since the last RegionSearchFired event;
     * setSearchResult leaves those groups alone, and search reads it to decide whether to fire.
     */
    public FilterState mFilterState;
    /**
     * True while the FAB shows the accept look; onFilterChanged animates only while this is false,
     * so the accept animation runs once per switch from the cancel look.
     */
    private boolean mIconHasBeenAnimated = false;
    /**
     * Written by the animation listeners in showFab and hideFab, and read through isFabAnimating.
     */
    private boolean mFabIsAnimating = false;
    /**
     * Set at the start of showFab or hideFab rather than when their animations end, so it reports
     * the target state even while an animation is still running.
     */
    private boolean mFabIsHidden = false;
    /**
     * Last address a free-address search was started for. Submitting the same text again does not
     * search, and losing focus writes this text back into the field.
     */
    String mFreeAddressSearchAddress = "";
    /**
     * True while the free-address field has focus; resetFreeAddress then only empties the typed
     * text instead of resetting the search.
     */
    private boolean mKeyboardIsShownWhileFreeAddressSearch = false;
    private boolean mKeyboardIsShownWhileHotelNameSearch = false;
    /**
     * Marks a free-address search started by resetFreeAddress; on success the geocoded place is
     * ignored and the parameters go back to mCurrentSearchSuggestion.
     */
    boolean mIsResetFreeAddressSearch = false;

    private OnFilterChangedListener mOnFilterChangedListener;
    /**
     * Orientation stored by the instance that saved state; it stays 0 when nothing was saved.
     */
    private int mOldOrientation;
    private int mOrientation;
    TrivagoLogger mLogger;
    private SuggestionHistory mSuggestionHistory;
    private GooglePlayServiceVerifier mGooglePlayServiceVerifier;
    private POIDialogFragment mPOIDialogFragment;
    private RegionSearchDefinedCallback mSearchDefinedCallback;
    private ABCTestingPreferences mAbcTestingPreferences;
    private AdvancedFiltersController mAdvancedFiltersController;
    private List<TrivagoButton> mSortingTrivagoButtons;
    /**
     * Index into mPoiList of the selected POI; used to show the chosen name and to treat a tap on
     * the same entry as a plain close.
     */
    private int mPoiItemPosition;
    /**
     * True from showing the POI dialog until it is dismissed, and saved so a recreated fragment
     * can attach itself as the dialog's listener again.
     */
    private boolean mPoiDialogShown;
    private POIAdapter mPoiAdapter;
    private SelectedAdvancedFilterFieldsController mSelectedAdvancedFilterFieldsController;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View fragmentView = inflater.inflate(R.layout.fragment_search, container, false);
        // Fills every @InjectView field from the inflated layout, so no view field may be used
        // before this line runs.
        ButterKnife.inject(this, fragmentView);
        // Fixed list that setSortingButtonsChecked walks to keep only the passed sort button
        // selected.
        mSortingTrivagoButtons = Arrays.asList(mSortByDistanceButton, mSortByPopularityButton, mSortByPriceButton, mSortByRatingsButton);

        MainActivity mainActivity = null;
        if (getActivity() instanceof MainActivity)
        {
            mainActivity = (MainActivity) getActivity();
        }

        // When the host shows the panel through a FAB, the root loses its margins and, on tablets,
        // gets horizontal padding from DeviceUtils.
        if (mainActivity != null && mainActivity.hasFabSearchFragment())
        {
            // The cast expects the root's layout params to be FrameLayout.LayoutParams; any other
            // type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);

            if (DeviceUtils.isRunningOnTablet(getActivity()))
            {
                int padding = DeviceUtils.getListElementOuterPadding(getActivity());
                mRootView.setPadding(padding, 0, padding, 0);
            }
        }

        return fragmentView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // init runs here, before onCreateView, so the parameters, preferences and helpers exist
        // before any view code reads them.
        init();
        // The cast throws ClassCastException unless the host activity implements
        // RegionSearchDefinedCallback. It is assigned after init(), whose advanced-filter
        // subscriber calls this callback, so emissions are expected to arrive after this line.
        mSearchDefinedCallback = (RegionSearchDefinedCallback) activity;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registered only while resumed, so onEvent(RegionSearchFired) is delivered only between
        // onResume and onPause.
        EventBus.getDefault().register(this);
        // If the stored arrival day is already past, for example yesterday, the dates move to
        // today and tomorrow, the controls refresh, and a location-changed search runs.
        if (CalendarUtils.isBeforeDay(mRegionSearchParams.getArrivalDate(), CalendarUtils.getCurrentCalendar()))
        {
            mRegionSearchParams.setArrivalDate(CalendarUtils.getCurrentCalendar());
            mRegionSearchParams.setDepartureDate(CalendarUtils.getTomorrow());
            setUpWithSearchParams();
            search(true, false);
        }
    }

    @Override
    public void onPause()
    {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Fetches the shared advanced-filters controller on every restore and asks it for the
        // available filters; setSearchResult relies on mAdvancedFiltersController being set.
        setUpAvailableFilters();

        if (savedInstanceState != null)
        {
            // Keys here must match those written in onSaveInstanceState; a key missing from the
            // bundle gives null, 0 or false.
            mDistanceSeekbarBehavior = (DistanceSeekbarBehavior) savedInstanceState.getSerializable("distanceSeekbarBehavior");
            mProgressDistance = savedInstanceState.getInt("progressDistance");
            mProgressPrice = savedInstanceState.getInt("progressPrice");
            mCity = savedInstanceState.getString("city");
            mFiltersVisibility = savedInstanceState.getInt("filtersVisibility");
            mFilterState = (FilterState) savedInstanceState.getSerializable("filterState");
            mCurrentSearchSuggestion = (ISuggestion) savedInstanceState.getSerializable("currentSearchSuggestion");
            mFirstSearchSuggestionResult = (ISuggestion) savedInstanceState.getSerializable("firstSearchSuggestionResult");
            mRegionSearchParams = (RegionSearchParameter) savedInstanceState.getSerializable("regionSearchParams");
            mPoiList = (ArrayList) savedInstanceState.getSerializable("poiList");
            mShowAddressSearch = savedInstanceState.getBoolean("showAddressSearch");
            mFilterResetEnabled = savedInstanceState.getBoolean("filterResetEnabled");
            mPriceSeekbarBehavior = (PriceSeekbarBehavior) savedInstanceState.getSerializable("priceSeekBarBehavior");
            mDistanceSeekbarBehavior = (DistanceSeekbarBehavior) savedInstanceState.getSerializable("distanceSeekBarBehavior");
            mIconHasBeenAnimated = savedInstanceState.getBoolean("iconHasBeenAnimated");
            mFreeAddressSearchAddress = savedInstanceState.getString("freeAddressSearchAddress");
            mKeyboardIsShownWhileFreeAddressSearch = savedInstanceState.getBoolean("keyboardIsShownWhileFreeAddressSearch");
            mKeyboardIsShownWhileHotelNameSearch = savedInstanceState.getBoolean("keyboardIsShownWhileHotelNameSearch");
            mIsResetFreeAddressSearch = savedInstanceState.getBoolean("isResetFreeAddressSearch");
            // This holds the orientation at save time. After a rotation it differs from
            // mOrientation, so setUpWithSearchParams keeps the restored mCurrentSearchSuggestion
            // instead of reading it from the parameters.
            mOldOrientation = savedInstanceState.getInt("orientation");
            mPoiItemPosition = savedInstanceState.getInt("poiPosition");
            mPoiDialogShown = savedInstanceState.getBoolean("poiDialogShown");

            // A FAB that was visible comes back at full size with no animation, and gets the
            // accept look again if filters were active.
            if (savedInstanceState.getInt("searchClosePanelButtonVisibility") == View.VISIBLE)
            {
                showFab(false);
                if (mFilterResetEnabled)
                {
                    animateSearchClosePanelButtonToAccept();
                }
            }

            // The dialog is looked up by tag in the fragment manager and, if found, gets this
            // instance as its POI listener again.
            if (mPoiDialogShown)
            {
                FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                mPOIDialogFragment = (POIDialogFragment) fragmentManager.findFragmentByTag(POIDialogFragment.TAG);
                if (mPOIDialogFragment != null)
                {
                    mPOIDialogFragment.setOnPOISelectedListener(this);
                }
            }
        }
        else if (mRegionSearchParams == null)
        {
            // Without saved state, the params start from the default search parameters unless
            // init or setRegionSearchParams assigned them earlier.
            mRegionSearchParams = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Every key written here is read back in onViewStateRestored, so any new state needs the
        // same key string in both places.
        super.onSaveInstanceState(outState);
        outState.putSerializable("distanceSeekbarBehavior", mDistanceSeekbarBehavior);
        outState.putInt("progressDistance", mProgressDistance);
        outState.putInt("progressPrice", mProgressPrice);
        outState.putString("city", mCity);
        outState.putInt("filtersVisibility", mFiltersVisibility);
        outState.putSerializable("filterState", mFilterState);
        outState.putSerializable("currentSearchSuggestion", mCurrentSearchSuggestion);
        outState.putSerializable("firstSearchSuggestionResult", mFirstSearchSuggestionResult);
        outState.putSerializable("regionSearchParams", mRegionSearchParams);
        outState.putSerializable("poiList", mPoiList);
        outState.putBoolean("showAddressSearch", mShowAddressSearch);
        outState.putBoolean("filterResetEnabled", mFilterResetEnabled);
        outState.putSerializable("priceSeekBarBehavior", mPriceSeekbarBehavior);
        outState.putSerializable("distanceSeekBarBehavior", mDistanceSeekbarBehavior);
        outState.putBoolean("iconHasBeenAnimated", mIconHasBeenAnimated);
        outState.putString("freeAddressSearchAddress", mFreeAddressSearchAddress);
        outState.putBoolean("keyboardIsShownWhileFreeAddressSearch", mKeyboardIsShownWhileFreeAddressSearch);
        outState.putBoolean("keyboardIsShownWhileHotelNameSearch", mKeyboardIsShownWhileHotelNameSearch);
        outState.putBoolean("isResetFreeAddressSearch", mIsResetFreeAddressSearch);
        // The current orientation is saved under "orientation" and read back into mOldOrientation,
        // which is how a rotation is detected.
        outState.putInt("orientation", mOrientation);
        outState.putInt("poiPosition", mPoiItemPosition);
        // The view's visibility is saved, not mFabIsHidden. hideFab only shrinks the FAB and
        // leaves it VISIBLE, so such a FAB is shown again after restore.
        outState.putInt("searchClosePanelButtonVisibility", mSearchClosePanelButton.getVisibility());
        outState.putBoolean("poiDialogShown", mPoiDialogShown);
    }

    /**
     * Must be called by the host once the views exist. It creates each slider behavior only when
     * restore did not already supply one, then runs setUp. savedInstanceState is not read here.
     */
    public void onAppStarted(@Nullable Bundle savedInstanceState)
    {
        if (mPriceSeekbarBehavior == null)
        {
            // The price slider starts in the user's preferred currency; setSearchResult later sets
            // its min and max from the configuration.
            mPriceSeekbarBehavior = new PriceSeekbarBehavior(mAppSessionPreferences.getPreferredCurrency());
        }

        if (mDistanceSeekbarBehavior == null)
        {
            // The distance slider starts with the preferred distance unit; setDistanceSliderUnit
            // later switches it to the configuration's unit unless the user has changed distance.
            mDistanceSeekbarBehavior = new DistanceSeekbarBehavior(getActivity(), mAppSessionPreferences.getDefaultDistanceUnit());
        }

        setUp();
    }

    private void init()
    {
        // setRegionSearchParams may have supplied parameters before attach; only a missing object
        // is replaced with one built from RegionSearchParameter.DEFAULT.
        if (mRegionSearchParams == null)
        {
            mRegionSearchParams = new RegionSearchParameter(RegionSearchParameter.DEFAULT);
        }

        mReverseGeoCoder = new ReverseGeocoder(getActivity());
        mSuggestionSearchClient = new SuggestionSearchClient(getActivity());
        mAppSessionPreferences = new AppSessionPreferences(getActivity());
        mLogger = new TrivagoLogger(getActivity());
        mSuggestionHistory = new SuggestionHistory(getActivity());
        // Captured on each attach and compared with the saved orientation in
        // setUpWithSearchParams.
        mOrientation = getResources().getConfiguration().orientation;
        mTablet = getActivity().getResources().getBoolean(R.bool.tablet);
        mSearchButtonShouldToggleSlidingPane = getActivity().getResources().getBoolean(R.bool.search_button_should_toggle_sliding_pane);
        mGooglePlayServiceVerifier = new GooglePlayServiceVerifier(getActivity());
        mAbcTestingPreferences = new ABCTestingPreferences(getActivity());
        mLocationProvider = new LocationProvider(getActivity(), null);
        // Fresh state on each attach; onViewStateRestored replaces it when there is saved state.
        mFilterState = new FilterState();
        ModelControllerDependencyConfiguration modelControllerDependencyConfiguration = ModelControllerDependencyConfiguration.getInstance(getActivity());
        mSelectedAdvancedFilterFieldsController = modelControllerDependencyConfiguration.getSelectedAdvancedFilterFieldsController();
        // On each emission of saved advanced filters, they are copied into the parameters, and the
        // host is called directly with no location change and no drawer close, bypassing
        // search()'s history and FilterState checks. The reset button and FAB are updated and the
        // selection is tracked. bindToLifecycle ends the subscription with the fragment's
        // lifecycle.
        mSelectedAdvancedFilterFieldsController.savedAdvanceFilters()
                .compose(bindToLifecycle())
                .subscribe(advancedFilters -> {
                    mRegionSearchParams.setAdvancedFilters(mSelectedAdvancedFilterFieldsController.getSavedAdvancedFilters());
                    mSearchDefinedCallback.onRegionSearchDefined(mRegionSearchParams, false, false);
                    onFilterChanged(true);
                    trackAdvancedFiltersSelected();
                });
    }

    private void trackAdvancedFiltersSelected()
    {
        // Tracks only when at least one advanced-filter field is saved; getFieldTrackingIds
        // returns null when nothing is saved.
        List<String> selectedAdvancedFilterFields = getFieldTrackingIds();

        if (selectedAdvancedFilterFields != null && !selectedAdvancedFilterFields.isEmpty())
        {
            HashMap<Integer, String[]> trackingDetailArrays = new HashMap<>();
            String[] trackingAdvancedFilterFieldIds = new String[selectedAdvancedFilterFields.size()];
            // toArray fills the presized array, so three selected field ids become one map entry
            // whose value is a three-element array.
            trackingAdvancedFilterFieldIds = selectedAdvancedFilterFields.toArray(trackingAdvancedFilterFieldIds);
            trackingDetailArrays.put(TrackingParameter.USER_CHANGED_ADVANCED_FILTERS_DETAILS_KEY, trackingAdvancedFilterFieldIds);

            // The path id comes from the current suggestion, so mCurrentSearchSuggestion has to be
            // set by the time filters are emitted.
            int pathId = mCurrentSearchSuggestion.getPathId();
            ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                    .trackEventWithStrings(0, pathId, TrackingParameter.USER_CHANGED_ADVANCED_FILTERS, null, trackingDetailArrays);
        }
    }

    @Nullable
    private List<String> getFieldTrackingIds()
    {
        // Flattens every saved filter's fields into one list of field ids, in the HashSet's
        // iteration order, which is not fixed. Two filters with two fields each give four ids.
        // Returns null, not an empty list, when nothing is saved.
        HashSet<AdvancedFilter> savedAdvancedFilters = mSelectedAdvancedFilterFieldsController.getSavedAdvancedFilters();
        List<String> selectedAdvancedFilterFields = null;

        if (savedAdvancedFilters != null && !savedAdvancedFilters.isEmpty())
        {
            selectedAdvancedFilterFields = new ArrayList<>();

            for (AdvancedFilter advancedFilter : savedAdvancedFilters)
            {
                List<AdvancedFilterField> advancedFilterFieldList = advancedFilter.fields;

                for (AdvancedFilterField field : advancedFilterFieldList)
                {
                    selectedAdvancedFilterFields.add(field.fieldId);
                }
            }
        }
        return selectedAdvancedFilterFields;
    }

    /**
     * Order matters. The sliders need the behaviors created in onAppStarted, and
     * setUpWithSearchParams runs last so that slider positions and buttons come from the
     * parameters after every listener is attached.
     */
    private void setUp()
    {
        setUpSliders();
        setUpPOIContainer();
        setUpFreeAddressSearch();
        setUpHotelNameSearch();
        setUpTopFilterOptions();
        setUpSettingsButton();
        setUpWithSearchParams();

        MainActivity mainActivity = null;
        if (getActivity() instanceof MainActivity)
        {
            mainActivity = (MainActivity) getActivity();
        }

        // In FAB mode the in-panel button is hidden and the scroll view locked; otherwise the
        // button is shown and scrolling is enabled.
        if (mainActivity != null && mainActivity.hasFabSearchFragment())
        {
            mSearchClosePanelButton.setVisibility(View.GONE);
            mLockableScrollView.setScrollingEnabled(false);
        }
        else
        {
            mSearchClosePanelButton.setVisibility(View.VISIBLE);
            mLockableScrollView.setScrollingEnabled(true);
        }

        mResetButton.setEnabled(mFilterResetEnabled);
    }

    private void setUpSettingsButton()
    {
        mSettingsImageView.setColorFilter(getResources().getColor(R.color.trv_juri_very_light));
    }

    private void setUpTopFilterOptions()
    {
        // Under this test variant the pets option replaces the wellness option in the layout;
        // otherwise the layout's default visibility stays.
        if (mAbcTestingPreferences.isTestEnabled(ABCTest.PET_FILTER_IN_REGION_SEARCH))
        {
            mFrameLayoutTopOptionWellness.setVisibility(View.GONE);
            mFrameLayoutTopOptionPets.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the parameters into every control: sort buttons, rating and category masks, currency,
     * top options, reset button and both sliders. Views must be injected and both slider behaviors
     * must exist, because ratioOf is called on them whenever a limit is set.
     */
    public void setUpWithSearchParams()
    {
        // On a fresh start mOldOrientation stays 0 while mOrientation is 1 or 2, so only a null
        // suggestion is replaced. After a restore at the same orientation both match, and the
        // suggestion is always taken from the parameters. After a rotation they differ, and the
        // restored suggestion is kept.
        if (mOrientation == mOldOrientation || mCurrentSearchSuggestion == null)
        {
            mCurrentSearchSuggestion = mRegionSearchParams.getSuggestion();
        }

        try
        {
            // setRadioGroupOrderBy switches on the order type. startSearchForPOI sets that type to
            // null, and a switch on a null enum throws NullPointerException, which is logged here
            // so the rest of the refresh still runs.
            setRadioGroupOrderBy(mRegionSearchParams);
        }
        catch (Exception e)
        {
            mLogger.error("setRadioGroupOrderBy", e);
        }

        // The rating and category groups take bit masks: 1 for the first button up to 16 for the
        // fifth, the same masks that overallLikingViewClicked and hotelCategoriesViewClicked
        // build.
        mOverallLikingGroup.setSelectedWithRatingMask(mRegionSearchParams.getOverallLiking());
        mHotelCategoriesGroup.setSelectedWithRatingMask(mRegionSearchParams.getHotelCategories());

        mAppSessionPreferences.getDefaultCurrencies();
        // setNewCurrency also writes the preferred currency and the static default currency, and
        // relabels the price slider.
        setNewCurrency(mRegionSearchParams.getCurrency());
        HashSet<String> filterOptions = mRegionSearchParams.getTopOptions();

        // Each top-option button is selected when its option id string is in the parameters' set;
        // topOptionClicked writes the same id strings.
        mButtonTopOptionBeach.setSelected(filterOptions.contains("231"));
        mButtonTopOptionPool.setSelected(filterOptions.contains("347"));
        mButtonTopOptionWellness.setSelected(filterOptions.contains("60"));
        mButtonTopOptionPets.setSelected(filterOptions.contains("30"));
        mButtonTopOptionWifi.setSelected(filterOptions.contains("254"));
        mButtonTopOptionBreakfast.setSelected(filterOptions.contains("breakfast"));

        mFilterResetEnabled = mRegionSearchParams.hasFilters();
        mResetButton.setEnabled(mFilterResetEnabled);

        // Integer.MAX_VALUE means no price cap and leaves the slider where it is. Otherwise
        // ratioOf maps the cap to a ratio, and the progress is that ratio × 1000 truncated by the
        // int cast: 0.25 gives 250, and 0.2507 also gives 250.
        if (mRegionSearchParams.getMaxPrice() != Integer.MAX_VALUE)
        {
            double percentage = mPriceSeekbarBehavior.ratioOf(mRegionSearchParams.getMaxPrice());
            mProgressPrice = (int) (percentage * 1000);
            mSeekBarGroupPrice.getSeekbar().setProgress(mProgressPrice);
        }

        // Distance works the same way: MAX_VALUE means no limit, otherwise a ratio of 0.6 gives
        // progress 600.
        if (mRegionSearchParams.getMaxDistance() != Integer.MAX_VALUE)
        {
            double maxDistance = mDistanceSeekbarBehavior.ratioOf(mRegionSearchParams.getMaxDistance());
            mProgressDistance = (int) (maxDistance * 1000);
            mSeekBarGroupDistance.getSeekbar().setProgress(mProgressDistance);
        }
    }

    /**
     * Moves the stay to today and tomorrow and refreshes the controls; unlike onResume, no search
     * is started here.
     */
    public void resetCalendar()
    {
        mRegionSearchParams.setArrivalDate(CalendarUtils.getCurrentCalendar());
        mRegionSearchParams.setDepartureDate(CalendarUtils.getTomorrow());
        setUpWithSearchParams();
    }


    /**
     * Recomputes the reset button from the parameters. With animateSearchPanelButton true and the
     * FAB not yet in its accept look, it also switches the FAB and notifies the listener with
     * false. With false, only the reset button changes.
     */
    private void onFilterChanged(boolean animateSearchPanelButton)
    {
        mFilterResetEnabled = mRegionSearchParams.hasFilters();
        mResetButton.setEnabled(mFilterResetEnabled);
        if (animateSearchPanelButton && !mIconHasBeenAnimated)
        {
            animateSearchClosePanelButtonToAccept();

            if (mOnFilterChangedListener != null)
            {
                mOnFilterChangedListener.onFilterChanged(false);
            }
        }
    }

    /**
     * Animates only alpha and scale; the view's visibility is never changed by showFab or hideFab.
     */
    public void showFab(boolean animated)
    {
        mFabIsHidden = false;
        // The overshoot interpolator carries the button slightly past full size before it settles.
        // A zero duration applies the end values right away.
        mSearchClosePanelButton.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(animated ? FAB_ANIMATION_DURATION : 0)
                .setInterpolator(new OvershootInterpolator(1.4f))
                .setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {
                        mFabIsAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        mFabIsAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {
                        mFabIsAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {
                    }
                });
    }

    public void hideFab(boolean animated)
    {
        mFabIsHidden = true;
        // The anticipate interpolator first moves slightly the other way, a brief growth, before
        // shrinking to nothing.
        mSearchClosePanelButton.animate()
                .alpha(0)
                .scaleX(0)
                .scaleY(0)
                .setDuration(animated ? FAB_ANIMATION_DURATION : 0)
                .setInterpolator(new AnticipateInterpolator(1.4f))
                .setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {
                        mFabIsAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        mFabIsAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {
                        mFabIsAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {
                    }
                });
    }

    /**
     * Stops both kinds of animation on the FAB: a view Animation and the property animator used by
     * showFab, hideFab and the rotations. Cancelling the property animator calls the listener's
     * onAnimationCancel, which clears mFabIsAnimating.
     */
    public void cancelFabAnimations()
    {
        Animation fabAnimation = mSearchClosePanelButton.getAnimation();
        if (fabAnimation != null)
        {
            fabAnimation.cancel();
        }
        mSearchClosePanelButton.animate().cancel();
    }

    public boolean isFabAnimating()
    {
        return mFabIsAnimating;
    }

    public boolean isFabHidden()
    {
        return mFabIsHidden;
    }

    /**
     * Switches to the okay icon, rotates it in from 40 degrees to 0, and tints it from light to
     * green. ValueAnimator.ofArgb exists from API 21 on, so older devices get the green tint at
     * once.
     */
    public void animateSearchClosePanelButtonToAccept()
    {
        mIconHasBeenAnimated = true;
        mSearchClosePanelButton.setImageResource(R.drawable.ic_fab_okay_mini);
        // Rotation is set before animate() so the animation starts from 40 degrees.
        mSearchClosePanelButton.setRotation(40f);
        mSearchClosePanelButton.animate()
                .rotation(0)
                .setInterpolator(new DecelerateInterpolator(1.4f));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ValueAnimator colorAnimator = ValueAnimator.ofArgb(getResources().getColor(R.color.trv_juri_light), getResources().getColor(R.color.trv_green));
            colorAnimator.addUpdateListener(valueAnimator -> mSearchClosePanelButton.setBackgroundTintList(ColorStateList.valueOf((int) valueAnimator.getAnimatedValue())));
            colorAnimator.start();
        }
        else
        {
            mSearchClosePanelButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.trv_green)));
        }
        mSearchClosePanelButton.setRippleColor(getResources().getColor(R.color.trv_juri_light));
    }

    public void animateSearchClosePanelButtonToCancel()
    {
        // Runs only after an accept animation, so a second call in a row does nothing. It mirrors
        // the accept animation from -40 degrees and from green back to light.
        if (mIconHasBeenAnimated)
        {
            mIconHasBeenAnimated = false;
            mSearchClosePanelButton.setImageResource(R.drawable.ic_fab_naah_mini);
            mSearchClosePanelButton.setRotation(-40f);
            mSearchClosePanelButton.animate()
                    .rotation(0)
                    .setInterpolator(new DecelerateInterpolator(1.4f));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                ValueAnimator colorAnimator = ValueAnimator.ofArgb(getResources().getColor(R.color.trv_green), getResources().getColor(R.color.trv_juri_light));
                colorAnimator.addUpdateListener(valueAnimator -> mSearchClosePanelButton.setBackgroundTintList(ColorStateList.valueOf((int) valueAnimator.getAnimatedValue())));
                colorAnimator.start();
            }
            else
            {
                mSearchClosePanelButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.trv_juri_light)));
            }
            mSearchClosePanelButton.setRippleColor(getResources().getColor(R.color.trv_juri_lighter));
        }
    }

    /**
     * Replaces the shared parameter object by reference; controls are not refreshed until
     * setUpWithSearchParams runs.
     */
    public void setRegionSearchParams(RegionSearchParameter regionSearchParams)
    {
        this.mRegionSearchParams = regionSearchParams;
    }

    /**
     * The sorting buttons have to be selected manually
     */
    private void setRadioGroupOrderBy(RegionSearchParameter regionSearchParameter)
    {
        // Any order other than rating, distance or price, relevance included, selects the
        // popularity button. A null order type throws here, and the caller catches it.
        switch (regionSearchParameter.getOrderType())
        {
            case RATING:
                setSortingButtonsChecked(mSortByRatingsButton, false);
                break;
            case DISTANCE:
                setSortingButtonsChecked(mSortByDistanceButton, false);
                break;
            case PRICE:
                setSortingButtonsChecked(mSortByPriceButton, false);
                break;
            default:
                setSortingButtonsChecked(mSortByPopularityButton, false);
                break;
        }
    }

    /**
     * There can only be one actively selected sorting option. Therefore when one of the options are selected, the others should be deactivated
     *
     * @param checkedTrivagoButton the sorting button to select
     * @param animate              activate the animation of the selection if true
     */
    private void setSortingButtonsChecked(TrivagoButton checkedTrivagoButton, boolean animate)
    {
        // Selection is by identity. Passing the price button selects it and deselects distance,
        // popularity and rating.
        for (TrivagoButton sortingTrivagoButton : mSortingTrivagoButtons)
        {
            sortingTrivagoButton.setButtonSelected(sortingTrivagoButton == checkedTrivagoButton, animate);
        }
    }

    /**
     * Applies a search result's configuration group by group, skipping each group the user already
     * changed according to mFilterState. POI selection, available filters and distance-sort
     * availability are applied either way.
     */
    public void setSearchResult(IRegionSearchResult regionSearchResult, RegionSearchParameter regionSearchParameter)
    {
        // set region search parameters first
        mRegionSearchParams = regionSearchParameter;
        // The new parameters must be in place first, because setCurrencyAndCurrencySlider,
        // setOrderType and setPoiSpinnerSelectionFromSearchParams read or write
        // mRegionSearchParams.
        ISearchFragmentConfiguration config = regionSearchResult.getSearchConfiguration();

        if (!mFilterState.hasFilter(FilterState.Filter.CITY))
        {
            mCity = config.getCity();
            mShowAddressSearch = config.isAddressSearchEnabled();
            setVisibilityOfFreeTextSearch();
        }

        if (!mFilterState.hasFilter(FilterState.Filter.PRICE))
        {
            setCurrencyAndCurrencySlider(config);
        }

        if (!mFilterState.hasFilter(FilterState.Filter.DISTANCE))
        {
            setDistanceSliderUnit(config);
        }

        if (!mFilterState.hasFilter(FilterState.Filter.POI))
        {
            mPoiList = config.getPointsOfInterest();
            setVisibilityOfPoiContainer();
        }

        // This also runs when the POI group was user-changed, as long as a list exists, so the
        // shown name follows the parameters' suggestion.
        if (mPoiList != null && mPoiList.size() > 0)
        {
            setPoiSpinnerSelectionFromSearchParams();
        }

        setUpAvailableFilters();
        // Available filters come from the result and are combined with the saved selection held by
        // the selected-fields controller.
        mAdvancedFiltersController.setAvailableFilters(regionSearchResult.getAdvancedFilters(), mSelectedAdvancedFilterFieldsController.getSavedAdvancedFilters());

        // Runs before the order-type step and ignores mFilterState. Even a user-chosen distance
        // order is replaced when the configuration disables distance sorting.
        setActivationOfDistanceOptions(config);

        if (!mFilterState.hasFilter(FilterState.Filter.ORDER_TYPE))
        {
            setOrderType(config);
        }

        if (!mFilterState.hasFilter(FilterState.Filter.TOP_OPTIONS))
        {
            toggleTopFiltersAccordingToSearchResult(config);
        }
    }

    /**
     * Enables each top-option button only when the configuration's filter options report it;
     * selection state is not touched here.
     */
    private void toggleTopFiltersAccordingToSearchResult(ISearchFragmentConfiguration config)
    {
        mButtonTopOptionBeach.setEnabled(config.getFilterOptions().hasBeach());
        mButtonTopOptionPool.setEnabled(config.getFilterOptions().hasPool());
        mButtonTopOptionPets.setEnabled(config.getFilterOptions().isPetFriendly());
        mButtonTopOptionWellness.setEnabled(config.getFilterOptions().hasSpa());
        mButtonTopOptionWifi.setEnabled(config.getFilterOptions().hasWifi());
        mButtonTopOptionBreakfast.setEnabled(config.getFilterOptions().hasBreakfast());
    }


    /**
     * Selects the button matching the configuration's order and always copies that order into the
     * parameters. An order outside the four cases leaves the buttons as they were but is still
     * written.
     */
    public void setOrderType(ISearchFragmentConfiguration config)
    {
        switch (config.getOrderType())
        {
            case RELEVANCE:
                setSortingButtonsChecked(mSortByPopularityButton, false);
                break;
            case RATING:
                setSortingButtonsChecked(mSortByRatingsButton, false);
                break;
            case DISTANCE:
                setSortingButtonsChecked(mSortByDistanceButton, false);
                break;
            case PRICE:
                setSortingButtonsChecked(mSortByPriceButton, false);
                break;
            default:
        }

        mRegionSearchParams.setOrderType(config.getOrderType());
    }

    /**
     * When distance sorting is disabled, a selected distance button is first replaced by the
     * configuration's order; then the button is deselected and disabled, and the distance slider
     * hidden. Otherwise the button and slider are made available again.
     */
    private void setActivationOfDistanceOptions(ISearchFragmentConfiguration config)
    {
        if (config.isSortByDistanceDisabled())
        {
            if (mSortByDistanceButton.isSelected())
            {
                setOrderType(config);
            }
            mSortByDistanceButton.setSelected(false);
            mSortByDistanceButton.setEnabled(false);
            mSeekBarGroupDistance.setVisibility(View.GONE);
        }
        else
        {
            mSortByDistanceButton.setEnabled(true);
            mSeekBarGroupDistance.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityOfFreeTextSearch()
    {
        // Both conditions are required: without Google Play services the container stays hidden
        // even if the configuration allows address search.
        if (mShowAddressSearch && mGooglePlayServiceVerifier.areGooglePlayServicesAvailable())
        {
            mFreeAddressSearchContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mFreeAddressSearchContainer.setVisibility(View.GONE);
        }
    }

    public void setVisibilityOfPoiContainer()
    {
        // The name is set only when mPoiItemPosition lies inside the list. Position 3 with a
        // two-entry list leaves the previous text in place.
        if (mPoiList == null || mPoiList.isEmpty())
        {
            mPoiContainer.setVisibility(View.GONE);
        }
        else
        {
            mPoiContainer.setVisibility(View.VISIBLE);
            if (mPoiList.size() > mPoiItemPosition)
            {
                mSelectedPoiTextView.setText(mPoiList.get(mPoiItemPosition).getName());
            }
            mPoiArrowUp.setColorFilter(getResources().getColor(R.color.trv_juri_very_light));
        }
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener)
    {
        this.mOnFilterChangedListener = onFilterChangedListener;
    }

    //region POI (point of interest) stuff

    private void setPoiSpinnerSelectionFromSearchParams()
    {
        // this integer exists for checking if the region search params have been found in the poi list
        Integer foundItemIndex = null;
        // Compares each POI id with the item id of the parameters' suggestion, so POI ids must be
        // non-null. When several entries match, the last one is used; with no match, the current
        // selection and text stay.
        for (IPointOfInterest poi : mPoiList)
        {
            if (poi.getPoiId().equals(mRegionSearchParams.getSuggestion().getItemId()))
            {
                foundItemIndex = mPoiList.indexOf(poi);
            }
        }

        if (foundItemIndex != null)
        {
            mSelectedPoiTextView.setText(mPoiList.get(foundItemIndex).getName());
            mPoiItemPosition = foundItemIndex;
        }
    }

    //endregion

    private void setDistanceSliderUnit(ISearchFragmentConfiguration config)
    {
        // Relabels right away so the slider text shows the new unit.
        mDistanceSeekbarBehavior.setUnit(config.getDistanceUnit());
        mSeekBarGroupDistance.redrawLabel();
    }

    private void setCurrencyAndCurrencySlider(ISearchFragmentConfiguration config)
    {
        // Currency and limits are applied only when both the min and max prices are non-zero;
        // otherwise the slider keeps its range.
        if (config.getMinPrice() != 0 && config.getMaxPrice() != 0)
        {
            // The currency is looked up by id among the default currencies. An unknown id (null)
            // or the parameters' own currency id leaves the currency alone.
            ICurrency newCurrency = Currency.findById(config.getCurrencyId(), mAppSessionPreferences.getDefaultCurrencies());
            // only set new currency if it is not the same
            if (newCurrency != null && !newCurrency.getId().equals(mRegionSearchParams.getCurrency().getId()))
            {
                setNewCurrency(newCurrency);
            }

            mPriceSeekbarBehavior.setMinValue(config.getMinPrice());
            mPriceSeekbarBehavior.setMaxValue(config.getMaxPrice());
            // Only a slider at its end position is relabeled, because that position takes the new
            // maximum value; other positions keep their label.
            if (mSeekBarGroupPrice.getSeekbar().getProgress() == mSeekBarGroupPrice.getSeekbar().getMax())
            {
                mSeekBarGroupPrice.redrawLabel();
            }
        }
    }

    private void setUpFreeAddressSearch()
    {
        // Shows the clear icon up front when the restored parameters say a free-address search is
        // active.
        if (mRegionSearchParams.isFreeAddressSearch())
        {
            mFreeAddressSearchClearIcon.setVisibility(View.VISIBLE);
            mFreeAddressSearchMagnifierIcon.setVisibility(View.GONE);
        }

        // Returns true for every editor action, so the field consumes all of them; only the search
        // action triggers anything.
        mFreeAddressSearchEditTextGroup.editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                String freeAddressSearchAddressString = textView.getText().toString();
                // Searching again for the same text is skipped. Submitting "Main Street" twice in
                // a row searches once, and the second submit only drops focus.
                if (textView.getText() != null && !freeAddressSearchAddressString.equals(mFreeAddressSearchAddress))
                {
                    mFreeAddressSearchAddress = freeAddressSearchAddressString;
                    // The parameters are flagged before onFilterChanged, which reads them to
                    // update the reset button, and before the geocoding starts.
                    mRegionSearchParams.setFreeAddressSearch(true);
                    onFilterChanged(true);
                    startFreeAddressSearch();
                }
                else
                {
                    // clear focus, when it is already searched for this address
                    mFreeAddressSearchEditTextGroup.editText.clearFocus();
                }
            }
            return true;
        });


        mFreeAddressSearchEditTextGroup.editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Swaps the icons on every text change: any text shows the clear icon, and an
                // empty field shows the magnifier.
                if (!s.toString().isEmpty())
                {
                    mFreeAddressSearchClearIcon.setVisibility(View.VISIBLE);
                    mFreeAddressSearchMagnifierIcon.setVisibility(View.GONE);
                }
                else
                {
                    mFreeAddressSearchClearIcon.setVisibility(View.GONE);
                    mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });


        // Gaining focus marks the keyboard as shown and tracks the tap with the value "1"; the
        // hotel-name field uses "2".
        mFreeAddressSearchEditTextGroup.editText.setOnFocusChangeListener((editTextV, hasFocus) -> {
            if (hasFocus)
            {
                mKeyboardIsShownWhileFreeAddressSearch = true;
                ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                        .trackEvent(0, 0, TrackingParameter.USER_CLICKED_FREE_SEARCH_TRACKING_EVENT, "1");
            }

            // The else branch runs on focus loss and also on focus gain with an empty field. It
            // writes the last searched address back, discarding unsubmitted edits, clears the
            // keyboard flag and hides the keyboard.
            if (hasFocus && !mFreeAddressSearchEditTextGroup.editText.getText()
                    .toString()
                    .equals(""))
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

                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mFreeAddressSearchEditTextGroup.getWindowToken(), 0);
            }
        });

        // Visibility also depends on the configuration flag that setSearchResult sets.
        setVisibilityOfFreeTextSearch();
    }

    private void setUpHotelNameSearch()
    {
        // Expects a non-null hotel name in the parameters; a name already set shows the clear
        // icon.
        if (!mRegionSearchParams.getHotelName().isEmpty())
        {
            mHotelNameSearchClearIcon.setVisibility(View.VISIBLE);
            mHotelNameSearchMagnifierIcon.setVisibility(View.GONE);
        }

        mHotelNameSearchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            // Same pattern as the address field: a new name is stored and searched, the same name
            // only drops focus, and every action is consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && mHotelNameSearchEditText.getText() != null)
            {
                String hotelNameSearchString = mHotelNameSearchEditText.getText().toString();
                if (!hotelNameSearchString.equals(mRegionSearchParams.getHotelName()))
                {
                    // startHotelNameSearch stores the same name again and posts an event instead
                    // of calling search().
                    mRegionSearchParams.setHotelName(hotelNameSearchString);
                    onFilterChanged(true);
                    startHotelNameSearch(hotelNameSearchString);
                }
                else
                {
                    // clear focus, when it is already searched for this hotel name
                    mHotelNameSearchEditText.clearFocus();
                }
            }
            return true;
        });


        mHotelNameSearchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.toString().equals(""))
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
            public void afterTextChanged(Editable s)
            {
            }
        });

        // Tracked with the value "2". Losing focus, or focusing an empty field, writes the name
        // stored in the parameters back and hides the keyboard.
        mHotelNameSearchEditText.setOnFocusChangeListener((editTextV, hasFocus) -> {
            if (hasFocus)
            {
                mKeyboardIsShownWhileHotelNameSearch = true;
                ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                        .trackEvent(0, 0, TrackingParameter.USER_CLICKED_FREE_SEARCH_TRACKING_EVENT, "2");
            }

            if (hasFocus && !mHotelNameSearchEditText.getText()
                    .toString()
                    .equals(""))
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

                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mHotelNameSearchEditText.getWindowToken(), 0);
            }
        });
    }


    //region Setup

    void setUpSliders()
    {
        // The behavior is attached before the progress is set, so the label redraw uses this
        // behavior's scale and currency.
        mSeekBarGroupPrice.setSeekbarBehavior(mPriceSeekbarBehavior);
        mSeekBarGroupPrice.getSeekbar().setProgress(mProgressPrice);
        mSeekBarGroupPrice.redrawLabel();
        mSeekBarGroupPrice.setOnNewValueSetListener((value, newProgress) ->
        {
            // A repeated report of the same progress is ignored. The reset paths preset
            // mProgressPrice to the new progress before moving the slider for the same reason.
            if (newProgress != mProgressPrice)
            {
                mProgressPrice = newProgress;
                // Reaching the behavior's top value stores Integer.MAX_VALUE, meaning no price
                // cap, which setUpWithSearchParams recognises and skips.
                if (value == mPriceSeekbarBehavior.getMaxValue())
                {
                    mRegionSearchParams.setMaxPrice(Integer.MAX_VALUE);
                }
                else
                {
                    mRegionSearchParams.setMaxPrice(value);
                }

                // Tracking
                ICurrency currentSelectedCurrency = mAppSessionPreferences.getPreferredCurrency();
                // The tracked amount is the value divided by the preferred currency's exchange
                // rate, times 100, then truncated. A value of 150 at a rate of 1.5 is tracked as
                // "10000".
                int valueInEuroCents = (int) ((value / currentSelectedCurrency.getExchangeRate()) * 100);
                ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                        .trackEvent(0,
                                0,
                                TrackingParameter.USER_CHANGED_PRICE_FILTER_TRACKING_EVENT,
                                String.valueOf(valueInEuroCents));

                // The filter group is recorded before search, whose check for uncleared state lets
                // the search run on non-tablet devices.
                mFilterState.addFilter(FilterState.Filter.PRICE);
                onFilterChanged(true);
                search(false, false);
            }
        });

        mSeekBarGroupDistance.setSeekbarBehavior(mDistanceSeekbarBehavior);
        mSeekBarGroupDistance.getSeekbar().setProgress(mProgressDistance);
        mSeekBarGroupDistance.redrawLabel();
        // Distance works like price: the top value stores MAX_VALUE as no limit, and the raw value
        // is tracked as given.
        mSeekBarGroupDistance.setOnNewValueSetListener((value, newProgress) -> {
            if (newProgress != mProgressDistance)
            {
                mProgressDistance = newProgress;
                if (value == mDistanceSeekbarBehavior.getMaxValue())
                {
                    mRegionSearchParams.setMaxDistance(Integer.MAX_VALUE);
                }
                else
                {
                    mRegionSearchParams.setMaxDistance(value);
                }

                // Tracking
                ApiDependencyConfiguration.getInstance(getActivity().getApplicationContext()).getTrackingClient()
                        .trackEvent(0,
                                0,
                                TrackingParameter.USER_CHANGED_DISTANCE_FILTER_TRACKING_EVENT,
                                String.valueOf(value));

                mFilterState.addFilter(FilterState.Filter.DISTANCE);
                onFilterChanged(true);
                search(false, false);
            }
        });
    }

    private void setUpPOIContainer()
    {
        // Reuses a dialog already held by the fragment manager under its tag, and shows it only
        // when it is not already added.
        mPoiContainer.setOnClickListener(view -> {
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            mPOIDialogFragment = (POIDialogFragment) fragmentManager.findFragmentByTag(POIDialogFragment.TAG);
            if (mPOIDialogFragment == null)
            {
                // A new dialog gets the current POI list and the selected position.
                mPOIDialogFragment = POIDialogFragment.newInstance(mPoiList, mPoiItemPosition);
            }
            mPOIDialogFragment.setOnPOISelectedListener(SearchFragment.this);

            if (!mPOIDialogFragment.isAdded())
            {
                mPoiDialogShown = true;
                mPOIDialogFragment.show(fragmentManager, POIDialogFragment.TAG);
            }
        });

        setVisibilityOfPoiContainer();
    }

    /**
     * Fetches the shared controller from the dependency configuration and requests the available
     * filters each time it runs.
     */
    private void setUpAvailableFilters()
    {
        ModelControllerDependencyConfiguration modelControllerDependencyConfiguration = ModelControllerDependencyConfiguration.getInstance(getActivity());
        mAdvancedFiltersController = modelControllerDependencyConfiguration.getAdvancedFiltersController();
        mAdvancedFiltersController.requestAvailableFilters();
    }

    /**
     * Order matters: the preferred currency is stored first, because updatePriceSliderCurrency
     * reads it back from preferences. setDefaultCurrency is a static setter, so its change reaches
     * beyond this parameter object.
     */
    private void setNewCurrency(ICurrency currency)
    {
        mAppSessionPreferences.setPreferredCurrency(currency);
        mRegionSearchParams.setCurrency(currency);
        RegionSearchParameter.setDefaultCurrency(currency);
        updatePriceSliderCurrency();
    }

    //endregion

    //region Click Handling

    @OnClick(R.id.closeButton)
    public void closeButtonClicked()
    {
        // Tracking
        ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient().trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "1");

        // Hides Keyboard if freeAddressSearch or HotelNameSearch is active
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Both fields' keyboards are hidden, since either may be showing. The panel itself is
        // closed by whatever receives CloseSearchPanelClick on the event bus.
        inputMethodManager.hideSoftInputFromWindow(mFreeAddressSearchEditTextGroup.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(mHotelNameSearchEditText.getWindowToken(), 0);

        EventBus.getDefault().post(new CloseSearchPanelClick());
    }

    @OnClick({R.id.sortByDistanceButton, R.id.sortByPopularityButton, R.id.sortByPriceButton, R.id.sortByRatingsButton})
    public void orderTypeViewClicked(View orderTypeView)
    {
        // A disabled distance button only shows a snackbar that distance sorting is not available;
        // the order does not change.
        if (orderTypeView == mSortByDistanceButton && !orderTypeView.isEnabled())
        {
            TrivagoSnackbar.createTrvSnackbar(mRootView, getString(R.string.not_available_region_search)).show();
        }
        else
        {
            // Tracking
            int trackingValue = 0;
            // Each branch stores its order type and selects its button with animation; tracking is
            // sent only when one of the four branches matched.
            if (orderTypeView == mSortByDistanceButton)
            {
                trackingValue = TrackingParameter.FILTER_DISTANCE;
                mRegionSearchParams.setOrderType(OrderType.DISTANCE);
                setSortingButtonsChecked(mSortByDistanceButton, true);
            }
            else if (orderTypeView == mSortByPopularityButton)
            {
                trackingValue = TrackingParameter.FILTER_POPULARITY;
                mRegionSearchParams.setOrderType(OrderType.RELEVANCE);
                setSortingButtonsChecked(mSortByPopularityButton, true);
            }
            else if (orderTypeView == mSortByPriceButton)
            {
                trackingValue = TrackingParameter.FILTER_PRICE;
                mRegionSearchParams.setOrderType(OrderType.PRICE);
                setSortingButtonsChecked(mSortByPriceButton, true);
            }
            else if (orderTypeView == mSortByRatingsButton)
            {
                trackingValue = TrackingParameter.FILTER_RATING;
                mRegionSearchParams.setOrderType(OrderType.RATING);
                setSortingButtonsChecked(mSortByRatingsButton, true);
            }

            if (trackingValue != 0)
            {
                ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                        .trackEvent(0,
                                0,
                                TrackingParameter.USER_CHANGED_SORT_OPTION,
                                String.valueOf(trackingValue));
            }

            // Marks the order as user-chosen, so setSearchResult stops applying the
            // configuration's order, then searches.
            mFilterState.addFilter(FilterState.Filter.ORDER_TYPE);
            onFilterChanged(true);
            search(false, false);
        }
    }

    @OnClick({R.id.buttonTopOptionWifi, R.id.buttonTopOptionWellness, R.id.buttonTopOptionPets, R.id.buttonTopOptionBeach, R.id.buttonTopOptionPool, R.id.buttonTopOptionBreakfast})
    public void topOptionClicked(View topOptionView)
    {
        // Disabled options are ignored. Each button maps to a fixed option id string, and the
        // view's current selected state is written for that id.
        if (topOptionView.isEnabled())
        {
            if (topOptionView == mButtonTopOptionWifi)
            {
                mRegionSearchParams.setTopOption("254", topOptionView.isSelected());
            }
            else if (topOptionView == mButtonTopOptionWellness)
            {
                mRegionSearchParams.setTopOption("60", topOptionView.isSelected());
            }
            else if (topOptionView == mButtonTopOptionPets)
            {
                mRegionSearchParams.setTopOption("30", topOptionView.isSelected());
            }
            else if (topOptionView == mButtonTopOptionBeach)
            {
                mRegionSearchParams.setTopOption("231", topOptionView.isSelected());
            }
            else if (topOptionView == mButtonTopOptionPool)
            {
                mRegionSearchParams.setTopOption("347", topOptionView.isSelected());
            }
            else if (topOptionView == mButtonTopOptionBreakfast)
            {
                mRegionSearchParams.setTopOption("breakfast", topOptionView.isSelected());
            }

            // Tracks the options mask as a five-digit zero-padded binary string from StringUtils.
            int maskForTopOptionsFilterSetting = mRegionSearchParams.getTopOptionsMask();
            ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                    .trackEvent(0,
                            0,
                            TrackingParameter.USER_CHANGED_TOP_OPTION_FILTER_TRACKING_EVENT,
                            StringUtils.toPaddedBinary(maskForTopOptionsFilterSetting, 5));

            // TOP_OPTIONS must be recorded before search, which reads the FilterState;
            // onFilterChanged reads only the parameters, so running it before addFilter does not
            // matter.
            onFilterChanged(true);
            mFilterState.addFilter(FilterState.Filter.TOP_OPTIONS);
            search(false, false);
        }
    }

    @OnClick({R.id.buttonFiveStars, R.id.buttonFourStars, R.id.buttonThreeStars, R.id.buttonTwoStars, R.id.buttonOneStar})
    public void hotelCategoriesViewClicked(View starView)
    {
        // The group toggles the tapped button. Then each of the five bits is set or cleared from
        // its button: one star 1, two 2, three 4, four 8, five 16. With the one- and three-star
        // buttons selected the mask becomes 1 | 4 = 5, whatever it held before.
        mHotelCategoriesGroup.select((TrivagoButton) starView);
        if (mButtonOneStar.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 1);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~1);
        }
        if (mButtonTwoStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 2);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~2);
        }
        if (mButtonThreeStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 4);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~4);
        }
        if (mButtonFourStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 8);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~8);
        }
        if (mButtonFiveStars.isSelected())
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() | 16);
        }
        else
        {
            mRegionSearchParams.setHotelCategories(mRegionSearchParams.getHotelCategories() & ~16);
        }
        // Tracked as a five-digit binary string from StringUtils' reversed padding, then marked as
        // a user change before searching.
        ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                .trackEvent(0, 0, TrackingParameter.USER_CHANGED_CATEGORY_FILTER_TRACKING_EVENT, StringUtils.toReversedPaddedBinary(mRegionSearchParams.getHotelCategories(), 5));
        onFilterChanged(true);

        mFilterState.addFilter(FilterState.Filter.CATEGORY);
        search(false, false);
    }

    @OnClick({R.id.buttonRatingOne, R.id.buttonRatingTwo, R.id.buttonRatingThree, R.id.buttonRatingFour, R.id.buttonRatingFive})
    public void overallLikingViewClicked(View ratingButton)
    {
        // Ratings use the same scheme: with only the fourth and fifth rating buttons selected, 8 |
        // 16 = 24 is stored.
        mOverallLikingGroup.select((TrivagoButton) ratingButton);
        if (mButtonRatingOne.isSelected())
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() | 1);
        }
        else
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() & ~1);
        }
        if (mButtonRatingTwo.isSelected())
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() | 2);
        }
        else
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() & ~2);
        }
        if (mButtonRatingThree.isSelected())
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() | 4);
        }
        else
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() & ~4);
        }
        if (mButtonRatingFour.isSelected())
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() | 8);
        }
        else
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() & ~8);
        }
        if (mButtonRatingFive.isSelected())
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() | 16);
        }
        else
        {
            mRegionSearchParams.setOverallLiking(mRegionSearchParams.getOverallLiking() & ~16);
        }
        ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                .trackEvent(0, 0, TrackingParameter.USER_CHANGED_RATING_FILTER_TRACKING_EVENT, StringUtils.toReversedPaddedBinary(mRegionSearchParams.getOverallLiking(), 5));
        onFilterChanged(true);

        mFilterState.addFilter(FilterState.Filter.OVERALL_LIKING);
        search(false, false);
    }

    @OnClick(R.id.resetButton)
    void resetButtonClicked()
    {
        // Makes the in-panel button visible even in FAB mode, where setUp hid it.
        mSearchClosePanelButton.setVisibility(View.VISIBLE);
        resetFilters();
        // Tracking reads the path id of mCurrentSearchSuggestion, which has to be set.
        ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                .trackEvent(0, mCurrentSearchSuggestion.getPathId(), TrackingParameter.USER_RESET_SEARCH_FILTER_TRACKING_EVENT, null);
        if (mIconHasBeenAnimated)
        {
            animateSearchClosePanelButtonToCancel();
        }
        // resetFilters has just reset the filter state, so whether this search reaches the host
        // follows the conditions in search.
        search(false, false);

        mLockableScrollView.smoothScrollTo(0, 0);
        if (mOnFilterChangedListener != null)
        {
            // The listener gets true here, while the first filter change in onFilterChanged
            // reports false.
            mOnFilterChangedListener.onFilterChanged(true);
        }
    }

    @OnClick(R.id.settingsImageView)
    void onSettingsClick()
    {
        // Tracking
        ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                .trackEvent(0,
                        0,
                        TrackingParameter.USER_CLICKS_SETTINGS_TRACKING_EVENT,
                        null);

        // The intent is started from the activity, so the result with request code 4 goes to the
        // activity's onActivityResult, not to this fragment.
        Intent settingsIntent = IntentFactory.createForResultIntent(getActivity(),
                SettingsFragment.TAG);
        getActivity().startActivityForResult(settingsIntent, 4);
    }

    private void startFreeAddressSearch()
    {
        // Shows the group's progress animation and black text while geocoding runs; both callbacks
        // stop the animation.
        mFreeAddressSearchEditTextGroup.startAnimating();
        mFreeAddressSearchEditTextGroup.editText.setTextColor(getResources().getColor(R.color.trv_black));
        ISuggestion suggestion = mRegionSearchParams.getSuggestion();

        // Geocodes the field's current text around the parameters' suggestion coordinates, within
        // the distance slider's current value. The text is read now, so a caller that clears the
        // field afterwards still searches the old text.
        mReverseGeoCoder.reverseGeocode(mFreeAddressSearchEditTextGroup.editText.getText().toString(), mCity, suggestion.getSuggestionLongitude(), suggestion.getSuggestionLatitude(), mSeekBarGroupDistance.getSeekbar().getCurrentIntValue(), new ReverseGeocoder.ReverseGeocoderListener()
        {
            @Override
            public void onReverseGeocodingSuccess(ISuggestion freeAddressSuggestion)
            {
                mFreeAddressSearchEditTextGroup.stopAnimating();
                // A reset search returns to mCurrentSearchSuggestion instead of the geocoded
                // place. Either way the CITY group is then marked as user-changed before
                // searching.
                if (mIsResetFreeAddressSearch)
                {
                    // a reset searches the current location again
                    mIsResetFreeAddressSearch = false;
                    mRegionSearchParams.setSuggestion(mCurrentSearchSuggestion);
                }
                else
                {
                    mRegionSearchParams.setSuggestion(freeAddressSuggestion);
                }
                mFilterState.addFilter(FilterState.Filter.CITY);
                search(false, false);
            }

            @Override
            public void onReverseGeocodingFailed()
            {
                mFreeAddressSearchEditTextGroup.stopAnimating();
                // On failure the parameters stay as they were, and only the reset flag is cleared.
                mIsResetFreeAddressSearch = false;
            }
        });
    }

    private void startHotelNameSearch(String hotelNameString)
    {
        // Posts a HotelNameRegionSearch event carrying the name rather than calling search();
        // resetHotelName posts an empty name the same way.
        mRegionSearchParams.setHotelName(hotelNameString);
        mHotelNameSearchEditText.setTextColor(getResources().getColor(R.color.trv_black));
        mHotelNameSearchEditText.clearFocus();
        mHotelNameSearchClearIcon.setVisibility(View.VISIBLE);
        mHotelNameSearchMagnifierIcon.setVisibility(View.GONE);

        EventBus.getDefault().post(new HotelNameRegionSearch(hotelNameString));
    }

    @OnClick(R.id.freeAddressSearchClearIconClickableView)
    public void resetFreeAddress()
    {
        // While the field has focus, the tap only empties the typed text; the searched address and
        // the parameters stay.
        if (mKeyboardIsShownWhileFreeAddressSearch)
        {
            mFreeAddressSearchEditTextGroup.editText.setText("");
        }
        else
        {
            // Otherwise, if both the field and the last searched address are non-empty, a reset
            // search starts and reads the text before it is cleared below. A field holding "Main
            // Street" triggers it; an empty field does not.
            if (!mFreeAddressSearchEditTextGroup.editText.getText().toString().isEmpty() && !mFreeAddressSearchAddress.isEmpty())
            {
                // make a search reset
                mIsResetFreeAddressSearch = true;
                startFreeAddressSearch();
            }
            // The parameters and stored address are cleared right away, while the reset search's
            // result arrives later through the geocoder callback.
            mRegionSearchParams.setFreeAddressSearch(false);
            mFreeAddressSearchEditTextGroup.editText.setText("");
            mFreeAddressSearchAddress = "";
            mFreeAddressSearchClearIcon.setVisibility(View.GONE);
            mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);
        }
        onFilterChanged(true);
    }

    @OnClick(R.id.hotelNameSearchClearIcon)
    public void resetHotelName()
    {
        // Same structure as resetFreeAddress: a focused field is only emptied. Otherwise a
        // searched name is replaced by an empty-name search, and the stored name is cleared.
        if (mKeyboardIsShownWhileHotelNameSearch)
        {
            mHotelNameSearchEditText.setText("");
        }
        else
        {
            if (!mHotelNameSearchEditText.getText().toString().isEmpty() && !mRegionSearchParams.getHotelName().isEmpty())
            {
                startHotelNameSearch("");
            }
            mHotelNameSearchEditText.setText("");
            mRegionSearchParams.setHotelName("");
            mHotelNameSearchClearIcon.setVisibility(View.GONE);
            mHotelNameSearchMagnifierIcon.setVisibility(View.VISIBLE);
        }
        onFilterChanged(true);
    }

    //endregion

    public void resetFiltersAfterLocationChange()
    {
        // Under this test variant filters survive a location change; the new suggestion becomes
        // current, and only the free-address search is dropped.
        if (mAbcTestingPreferences.isTestEnabled(ABCTest.DO_NOT_RESET_FILTERS_ON_LOCATION_CHANGE))
        {
            mCurrentSearchSuggestion = mRegionSearchParams.getSuggestion();

            mRegionSearchParams.setFreeAddressSearch(false);
            resetFreeAddress();
        }
        else
        {
            // The new location becomes current first, so, unlike resetFilters, nothing sends the
            // parameters back to an older suggestion.
            mCurrentSearchSuggestion = mRegionSearchParams.getSuggestion();

            mResetButton.setEnabled(false);
            // The FAB gets the clear icon directly instead of the animated cancel look.
            mSearchClosePanelButton.setImageResource(R.drawable.ic_clear);

            SeekBar seekbarPrice = mSeekBarGroupPrice.getSeekbar();
            // mProgressPrice is set before the slider moves, so if the slider group reports this
            // progress, the listener sees no change and starts no search.
            mProgressPrice = seekbarPrice.getMax();
            seekbarPrice.setProgress(mProgressPrice);

            // Price Range Seekbar
            updatePriceSliderCurrency();

            SeekBar seekbarDistance = mSeekBarGroupDistance.getSeekbar();
            mProgressDistance = seekbarDistance.getMax();
            seekbarDistance.setProgress(mProgressDistance);

            mRegionSearchParams.setFreeAddressSearch(false);
            mFreeAddressSearchEditTextGroup.editText.setText("");
            mFreeAddressSearchAddress = "";
            mFreeAddressSearchClearIcon.setVisibility(View.GONE);
            mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);

            // resetHotelName may post an empty-name search when a name was searched before.
            resetHotelName();

            mRegionSearchParams.resetFilters();
            // Unlike resetFilters, this also resets the available-filters controller, not only the
            // selected fields.
            hardResetAdvancedFilters();

            // Redraws every control from the reset parameters. onFilterChanged(false) then updates
            // the reset button without animating the FAB, and the FilterState is reset last.
            setUpWithSearchParams();
            onFilterChanged(false);

            mFilterState.resetFilterState();
        }
    }

    /**
     * Returns the panel to defaults for the current location. Sliders go to their end positions,
     * and the parameters return to mCurrentSearchSuggestion. Free address, hotel name, selected
     * advanced filters and the parameters' filters are cleared. No search is started here;
     * resetButtonClicked starts one itself.
     */
    public void resetFilters()
    {
        mResetButton.setEnabled(false);
        animateSearchClosePanelButtonToCancel();

        SeekBar seekbarPrice = mSeekBarGroupPrice.getSeekbar();
        mProgressPrice = seekbarPrice.getMax();
        seekbarPrice.setProgress(mProgressPrice);

        // Price Range Seekbar
        updatePriceSliderCurrency();

        SeekBar seekbarDistance = mSeekBarGroupDistance.getSeekbar();
        mProgressDistance = seekbarDistance.getMax();
        seekbarDistance.setProgress(mProgressDistance);

        // Undoes a free-address result, which only replaced the parameters' suggestion; a POI pick
        // survives because it also set mCurrentSearchSuggestion.
        mRegionSearchParams.setSuggestion(mCurrentSearchSuggestion);
        mRegionSearchParams.setFreeAddressSearch(false);
        mFreeAddressSearchEditTextGroup.editText.setText("");
        mFreeAddressSearchAddress = "";
        mFreeAddressSearchClearIcon.setVisibility(View.GONE);
        mFreeAddressSearchMagnifierIcon.setVisibility(View.VISIBLE);

        mSelectedAdvancedFilterFieldsController.reset();

        resetHotelName();

        mRegionSearchParams.resetFilters();
        setUpWithSearchParams();
        onFilterChanged(false);

        mFilterState.resetFilterState();
    }

    private void hardResetAdvancedFilters()
    {
        mAdvancedFiltersController.reset();
        mSelectedAdvancedFilterFieldsController.reset();
    }

    private void updatePriceSliderCurrency()
    {
        // Reads the currency from preferences, not from the parameters, so setNewCurrency must
        // store it there first.
        Currency preferredCurrency = mAppSessionPreferences.getPreferredCurrency();
        mPriceSeekbarBehavior.applyCurrency(preferredCurrency);
        mSeekBarGroupPrice.redrawLabel();
    }

    //region POI (Point of Interest) stuff

    private void startSearchForPOI(ISuggestion poiListItem)
    {
        ISuggestion selectedElement = poiListItem;
        // when a poi is selected, the free address search address field must be cleared
        mFreeAddressSearchEditTextGroup.editText.setText("");
        // Picking the current suggestion again does nothing beyond clearing the address text.
        if (!selectedElement.equals(mCurrentSearchSuggestion))
        {
            if (mAbcTestingPreferences.isTestEnabled(ABCTest.APP_INDEXING_API))
            {
                // Under the app-indexing test variant, the pick is indexed as a Suggestion built
                // from the same text, path id, type, item id and path name.
                Suggestion appIndexingSuggestion = new Suggestion(
                        selectedElement.getSuggestionText(),
                        selectedElement.getPathId(),
                        selectedElement.getSuggestionType(),
                        selectedElement.getItemId(),
                        selectedElement.getPathName());

                AppIndexer appIndexer = new AppIndexer(getActivity().getApplicationContext());
                appIndexer.indexSuggestion(appIndexingSuggestion);
            }
            mCurrentSearchSuggestion = selectedElement;
            mRegionSearchParams.setSuggestion(mCurrentSearchSuggestion);
            // The order type becomes null. setRadioGroupOrderBy throws on null and its caller logs
            // that, and setSearchResult can write the configuration's order back.
            mRegionSearchParams.setOrderType(null);
            // Counts as a location change, so the search runs even on a non-tablet device with
            // cleared filter state.
            search(true, false);
        }
    }

//endregion

    public void search(boolean changedLocation, boolean closeDrawer)
    {
        // Fires only with a current suggestion and when the location changed, the device is a
        // tablet, or the filter state is not cleared. On a non-tablet device with cleared state
        // and changedLocation false, nothing happens.
        if ((mCurrentSearchSuggestion != null) && (changedLocation || DeviceUtils.isRunningOnTablet(getActivity()) || !mFilterState.isCleared()))
        {
            // do not add special history entries
            ISuggestion currentSearchSuggestion = mCurrentSearchSuggestion;

            // Current-location, POI and default searches are kept out of the suggestion history;
            // other types are saved before every search.
            boolean isNotSpecialEntry = currentSearchSuggestion.getSuggestionType() != SuggestionType.CURRENT_LOCATION &&
                    currentSearchSuggestion.getSuggestionType() != SuggestionType.POINT_OF_INTEREST_SEARCH
                    && currentSearchSuggestion.getSuggestionType() != SuggestionType.DEFAULT_SEARCH;

            if (isNotSpecialEntry)
            {
                mSuggestionHistory.save(mCurrentSearchSuggestion);
            }
            mSearchDefinedCallback.onRegionSearchDefined(mRegionSearchParams, changedLocation, closeDrawer);
        }
    }

    /**
     * Reverts the FAB to its cancel look and hides the address field's keyboard; filters are left
     * as they are.
     */
    public void resetSearchPanel()
    {
        animateSearchClosePanelButtonToCancel();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mFreeAddressSearchEditTextGroup.getWindowToken(), 0);
    }

    @Override
    public boolean disallowTouchInterception(float xCoordinate, float yCoordinate)
    {
        // Returns true when the touch point lies inside either slider group, asking the drawer
        // layout not to intercept the gesture.
        boolean isTouchOnDistanceSeekbarGroup = UIUtils.isPointInsideView(xCoordinate, yCoordinate, mSeekBarGroupDistance);
        boolean isTouchOnPriceSeekbar = UIUtils.isPointInsideView(xCoordinate, yCoordinate, mSeekBarGroupPrice);

        return isTouchOnDistanceSeekbarGroup || isTouchOnPriceSeekbar;
    }

    /**
     * Back to the first entry, so a later tap on entry 0 only dismisses the dialog.
     */
    public void resetPOISearch()
    {
        mPoiItemPosition = 0;
    }

    @Override
    public void onPOIClicked(IPointOfInterest pointOfInterest, int position)
    {
        // POI clicks are ignored until the current suggestion has a path id, because the POI
        // suggestion is built on that path id and path name.
        if (mCurrentSearchSuggestion != null && mCurrentSearchSuggestion.getPathId() != null)
        {
            // Tapping the already selected entry only closes the dialog and starts no search.
            if (mPoiItemPosition == position)
            {
                mPoiDialogShown = false;
                mPOIDialogFragment.dismiss();
            }
            else
            {
                mFilterState.addFilter(FilterState.Filter.POI);
                // The POI suggestion is built from the current suggestion's path id and path name
                // plus the tapped POI, then searched as a location change.
                ISuggestion poiListItem = new POISearchSuggestion(mCurrentSearchSuggestion.getPathId(), mCurrentSearchSuggestion.getPathName(),
                        mPoiList.get(position));

                // Tracking
                ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient()
                        .trackEvent(mPoiList.get(position).getId(), 0,
                                TrackingParameter.USER_CLICKED_POI_OPTIONS_TRACKING_EVENT, null);

                startSearchForPOI(poiListItem);
                // Position and label are updated after the search starts, and the dialog is
                // dismissed 100 ms later through a Handler on the calling thread's looper.
                mPoiItemPosition = position;
                mSelectedPoiTextView.setText(mPoiList.get(position).getName());

                // delay closing of the POIDialogFragment for 100ms
                new Handler().postDelayed(() -> {
                    mPOIDialogFragment.dismiss();
                    mPoiDialogShown = false;
                }, DELAY_CLOSE_POI_DIALOG);
            }
         }
    }

    /**
     * EventBus calls this by its onEvent name while the fragment is registered. Each fired search
     * clears the FilterState, so groups changed afterwards are tracked from scratch.
     */
    public void onEvent(RegionSearchFired event)
    {
        mFilterState.clear();
    }

    //region Interfaces

    public interface OnFilterChangedListener
    {
        /**
         * animate is false for the first filter change after the cancel look, and true after a
         * reset, as passed by onFilterChanged and resetButtonClicked.
         */
        void onFilterChanged(boolean animate);
    }

    public interface RegionSearchDefinedCallback
    {
        /**
         * Implemented by the host activity, which onAttach casts. search passes its flags through,
         * and the advanced-filter subscriber passes false for both.
         */
        void onRegionSearchDefined(RegionSearchParameter regionSearchParameter, boolean changedLocation, boolean closeDrawer);
    }

    public interface OnSearchPanelTouchedListener
    {
        void onHiddenSearchPanelTouched();
    }

    //endregion

}
