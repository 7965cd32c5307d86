/*
 * Runs the hotel details screen: a photo gallery on top, a content pane below it that can be
 * dragged and flung vertically, a tabbed pager inside that pane, a toolbar with bookmark and share
 * actions, a sticky clickout button and a tap-to-retry error toast. onCreateView binds the views,
 * initViews wires dependencies and listeners, and restoreState reapplies any saved Bundle.
 * showHotel starts loadSharingData and reloadHotelDetails, and the load result arrives in
 * onHotelDetailsLoaded or onHotelDetailsFailed. All callbacks share one instanceState holder,
 * which onSaveInstanceState writes out. Pane bounds minY and maxY are set on the first layout and
 * drive dragging, parallax and the overlay alpha.
 */
package com.jalrenia.fragments.hoteldetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.booking.rtlviewpager.RtlViewPager;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.activities.HotelDetailsActivity;
import com.jalrenia.activities.extras.HotelDetailsActivityResults;
import com.jalrenia.adapter.DetailsViewPagerAdapter;
import com.jalrenia.fragments.TrivagoTabFragment;
import com.jalrenia.fragments.bundle.HotelDetailsContainerFragmentInstanceState;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.memberarea.network.search.models.Hotel;
import com.jalrenia.memberarea.network.search.models.SimpleRequestResult;
import com.jalrenia.memberarea.utils.BookmarksCache;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.ItemSearchParameter;
import com.jalrenia.models.SocialSharingData;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.ErrorCallback;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.SearchCallback;
import com.jalrenia.network.SocialSharingClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.ui.views.TouchInterceptingFrameLayout;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.hoteldetails.HotelDetailFragmentToolbar;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsFrameLayout;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsGalleryPagerLayout;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabLayout;
import com.jalrenia.ui.views.hoteldetails.StickyClickoutButton;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.events.DetailsBackButtonClicked;
import com.jalrenia.util.events.OverScrollEvent;
import com.jalrenia.util.listener.AnimationEndListener;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers itself with the content container in initViews as both the over-fling listener and the
 * vertical position listener, so pane movement calls back into onVerticalPositionChanged.
 */
public class HotelDetailsContainerFragment extends RxFragment implements HotelDetailsFrameLayout.OnOverFlingListener, HotelDetailsFrameLayout.OnVerticalPositionChangedListener {

    /**
     * Request code for the member area login started by requireLoginForBookmark; onActivityResult
     * matches it to finish a pending bookmark.
     */
    private static final int REQUEST_LOGIN = 1;

    @BindView(R.id.gallery_pager_layout)
    protected HotelDetailsGalleryPagerLayout mHotelDetailsGalleryPagerLayout;

    @BindView(R.id.hotel_main_content_container)
    protected HotelDetailsFrameLayout mDetailsMainContentContainer;

    @BindView(R.id.frame_layout_hotel_content)
    protected TouchInterceptingFrameLayout mDetailsPaneLayout;

    @BindView(R.id.pager_hotel_details)
    protected RtlViewPager mDetailsViewPager;

    @BindView(R.id.hotel_details_toolbar)
    protected HotelDetailFragmentToolbar mToolbar;

    @BindView(R.id.containerDetailsTabs)
    protected HotelDetailsTabLayout mDetailsTabs;

    @BindView(R.id.textViewDetailsMaps)
    protected TrivagoTextView mDetailsMapsTab;

    @BindView(R.id.progressbar_hotel_details)
    protected ProgressBar mProgressBar;

    @BindView(R.id.layoutToast)
    protected View mErrorContainer;

    @BindView(R.id.progressbar_error)
    protected ProgressBar mErrorProgressBar;

    @BindView(R.id.image_no_photos_available)
    protected ImageView mNoPhotosAvailableView;

    @BindView(R.id.view_hero_overlay)
    protected View mHeroOverlay;

    @BindView(R.id.details_sticky_clickout_button)
    protected StickyClickoutButton mStickyClickoutButton;

    /**
     * Created in setUpViewPager; touch, fling and over-fling handling ask it for the current tab
     * fragment.
     */
    private DetailsViewPagerAdapter pagerAdapter;

    /**
     * Both are null until the one-shot layout listener in setUpViewPager fills them; the touch
     * checks, parallax and overlay alpha unbox them, so they depend on that first layout having
     * run.
     */
    public Integer maxY;
    public Integer minY;

    /**
     * Captured in onPause before auto scroll is stopped, because once it is stopped
     * isAutoScrolling would no longer report the earlier state.
     */
    private boolean wasGalleryAutoSlideRunning = false;

    private SocialSharingClient socialSharingClient;
    /**
     * Shared between the pager and tabClicked, which flags tab taps before changing the page so
     * that tracking can tell a tap from a swipe.
     */
    private DetailsViewPagerOnPageChangeListener pageChangeListener;
    /**
     * The tab view currently marked selected; onPageSelected clears it before selecting the new
     * one.
     */
    private View selectedTab;

    /**
     * Delay in milliseconds for the error fade-in, the share-item hiding and the hiding of the
     * retry spinner. It is 0 until the first retry tap sets it to 1000.
     */
    private long animationStartOffset = 0;
    /**
     * While true, errorContainerClicked ignores taps, so a retry cannot start during an error
     * fade.
     */
    private boolean isErrorAnimating = false;

    /**
     * Found in the toolbar menu after inflation; applyHotelDetails checks it for null, but
     * updateBookmarkIcon uses it directly.
     */
    private MenuItem bookmarkMenuItem;

    /**
     * These dependencies are assigned in initViews, which must run before restoreState or any
     * click handler reads them.
     */
    TrivagoSearchManager searchManager;

    TrackingClient trackingClient;

    ABCTestingPreferences abcTestingPreferences;

    BookmarksCache bookmarksCache;

    private DeviceUtils deviceUtils;

    /**
     * One holder for hotel id, path id, loaded details, sharing data, positions and button texts.
     * Most fields are updated as they change, and view positions are copied in only at save time.
     */
    final HotelDetailsContainerFragmentInstanceState instanceState = new HotelDetailsContainerFragmentInstanceState();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached to container here; the fragment manager adds it.
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // Binding has to come first, because initViews and restoreState touch the bound views.
        ButterKnife.bind(this, view);
        initViews();
        // Runs after initViews because restoreState uses searchManager and abcTestingPreferences,
        // which initViews assigns.
        restoreState(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * If the user wanted to bookmark and had to log in first and lands here with a
         * RESULT_OK, add this bookmark right away.
         */
        if (REQUEST_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            addBookmark();
        }
    }

    /**
     * Registration is paired with unregister in onPause, so OverScrollEvents reach onEvent only
     * while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // if we are starting a fresh hotel details view and not
        // restoring from saved state, fetch from hotel details
        // activity results if requested
        if (!instanceState.isRestored()) {
            // The cast assumes this fragment is hosted by HotelDetailsActivity; a null result
            // means there is nothing to apply.
            HotelDetailsActivityResults results = HotelDetailsActivityResults.fromActivity((HotelDetailsActivity) getActivity());
            if (results != null) {
                String viewToActivate = results.viewToActivate;
                if (viewToActivate != null && !viewToActivate.isEmpty()) {
                    // select whatever tab was requested in onNewIntent
                    selectTab(viewToActivate);

                    // consume the activity result (not to be reused in restore)
                    results.viewToActivate = "";

                    // Writes the cleared value back into the activity intent extras, so the next
                    // fromActivity read finds no tab request.
                    getActivity().getIntent().putExtras(results.toBundle());
                }
            }
        }

        // Restarts the gallery only if the restored state says it was running; onPause stopped it.
        if (instanceState.isGalleryAutoSlideRunning) {
            mHotelDetailsGalleryPagerLayout.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        // Reads the flag before stopAutoScroll, since afterwards it would always report false.
        wasGalleryAutoSlideRunning = mHotelDetailsGalleryPagerLayout.isAutoScrolling();
        mHotelDetailsGalleryPagerLayout.stopAutoScroll();
        super.onPause();
    }

    /**
     * Serializes the necessary fields
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // set up position data that is not yet part of the persisted state bundle
        instanceState.galleryYPosition = mHotelDetailsGalleryPagerLayout.getY();
        // Live view positions are copied in only here; other fields such as hotelDetails, hotelId
        // and heroOverlayAlpha are already kept current in instanceState.
        instanceState.contentYPosition = mDetailsMainContentContainer.getY();
        instanceState.regionSearchParameter = searchManager.getRegionSearchParameter();
        instanceState.galleryPosition = mHotelDetailsGalleryPagerLayout.getViewPager().getCurrentItem();
        // Uses the flag captured in onPause rather than asking the gallery, which onPause has
        // already stopped.
        instanceState.isGalleryAutoSlideRunning = wasGalleryAutoSlideRunning;
        // Stores visibility as a boolean; restoreState only ever turns the button visible, never
        // hides it.
        instanceState.isStickyClickoutButtonVisible = mStickyClickoutButton.getVisibility() == View.VISIBLE;
        instanceState.stickyClickoutButtonOtaName = mStickyClickoutButton.getOtaNameText();
        instanceState.stickyClickoutButtonPrice =  mStickyClickoutButton.getPriceText();
        instanceState.stickyClickoutButtonStrikeThroughPrice = mStickyClickoutButton.getStrikeThroughPrice();
        instanceState.isStickyClickoutButtonStrikeThroughVisible = mStickyClickoutButton.getStrikeThroughPriceVisible();
        instanceState.mRegionSearchResult = searchManager.getSearchResult();

        // save state
        instanceState.saveTo(outState);
        // The state goes into outState before the superclass saves its own data.
        super.onSaveInstanceState(outState);
    }

    /**
     * deserialize and restore sub views or initialize them if needed
     */
    public void restoreState(Bundle savedInstanceState) {
        // Receives the Bundle even when it is null; views are restored only when a saved Bundle
        // actually exists.
        instanceState.restoreFrom(savedInstanceState);
        if (savedInstanceState != null) {
            // The gallery position is handed over for later restoring rather than set directly,
            // since its images are only filled by applyHotelDetails.
            mHotelDetailsGalleryPagerLayout.setPositionToRestore(instanceState.galleryPosition);

            if (instanceState.isGalleryAutoSlideRunning) {
                mHotelDetailsGalleryPagerLayout.startAutoScroll();
            }

            // Keeps the search manager's own region parameter when it has a path id, and falls
            // back to the saved one only when it is missing or has no path id.
            if (searchManager.getRegionSearchParameter() == null || searchManager.getRegionSearchParameter().getPathId() == null) {
                searchManager.setRegionSearchParameter(instanceState.regionSearchParameter);
            }

            if (instanceState.hotelDetails != null) {
                // Re-fills the gallery, toolbar and bookmark icon from the saved details without a
                // network call.
                applyHotelDetails(instanceState.hotelDetails);
            }

            if (instanceState.mRegionSearchResult != null) {
                searchManager.setSearchResult(instanceState.mRegionSearchResult);
            }

            // Pane and gallery offsets are set straight from the saved floats; the bounds minY and
            // maxY are filled only by the later layout pass.
            mDetailsMainContentContainer.setY(instanceState.contentYPosition);
            mHotelDetailsGalleryPagerLayout.setY(instanceState.galleryYPosition);
            mHeroOverlay.setAlpha(instanceState.heroOverlayAlpha);

            if (instanceState.isStickyClickoutButtonVisible) {
                mStickyClickoutButton.setVisibility(View.VISIBLE);
            }

            // Button texts are restored even when the button stays hidden, so a later show
            // animation shows the right labels.
            mStickyClickoutButton.setOtaNameText(instanceState.stickyClickoutButtonOtaName);
            mStickyClickoutButton.setPriceText(instanceState.stickyClickoutButtonPrice);
            mStickyClickoutButton.setStrikeThroughPriceText(instanceState.stickyClickoutButtonStrikeThroughPrice);
            mStickyClickoutButton.setStrikeThroughPriceVisible(instanceState.isStickyClickoutButtonStrikeThroughVisible);

            // Reloads only when a hotel id is known, the API_V2 test is off, and the saved details
            // are missing or have a null or empty deal list. For example, saved details with no
            // deals call showHotel, while details with deals reuse what was saved.
            if (instanceState.hotelId != null
                    && !abcTestingPreferences.isTestEnabled(ABCTest.API_V2)
                    && (instanceState.hotelDetails == null
                    || instanceState.hotelDetails.getDeals() == null
                    || instanceState.hotelDetails.getDeals().isEmpty())) {

                showHotel(instanceState.hotelId);
            }
        }
    }

    /**
     * Builds the screen's collaborators, listeners, toolbar menu and stream subscriptions.
     * deviceUtils is assigned after setUpViewPager, which is fine only because it is read inside
     * the layout callback, and that runs after this method returns.
     */
    public void initViews() {
        ApiDependencyConfiguration configuration = ApiDependencyConfiguration.getInstance(getActivity().getApplicationContext());
        Context context = getContext();

        searchManager = configuration.getSearchManager();
        socialSharingClient = configuration.getSocialSharingClient();
        pageChangeListener = new DetailsViewPagerOnPageChangeListener();

        // The touch listener and pager must be set up before the container listeners below, since
        // callbacks can reach pagerAdapter.
        setUpTouchListener();
        setUpViewPager();

        mDetailsMainContentContainer.setOverFlingListener(this);
        mDetailsMainContentContainer.setOnVerticalPositionChangedListener(this);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_lightest);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation is posted as an event rather than handled here, so whatever
                // subscribes to DetailsBackButtonClicked decides what happens.
                postBackButtonEvent();
            }
        });
        // The menu must be inflated before findItem looks up the bookmark item below.
        mToolbar.inflateMenu(R.menu.menu_detail);

        InternalDependencyConfiguration configuration1 = InternalDependencyConfiguration.getInstance(context);

        trackingClient = configuration.getTrackingClient();
        deviceUtils = configuration1.getDeviceUtils();
        bookmarkMenuItem = mToolbar.getMenu().findItem(R.id.menuBookmark);
        bookmarksCache = BookmarksCache.getInstance(context);
        abcTestingPreferences = new ABCTestingPreferences(context);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both handled items return true to consume the click; any other item returns
                // false.
                switch (item.getItemId()) {
                    case R.id.menuBookmark:
                        // Each bookmark tap makes a new lifecycle-bound subscription to the login
                        // state and acts on every value it emits.
                        configuration.getUserController()
                                .observeLoginState()
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean accepted) {
                                        // A logged-out user is tracked with value "2" when both
                                        // ids are known and then sent to login; onActivityResult
                                        // later calls addBookmark on RESULT_OK.
                                        if (!accepted) {
                                            if (instanceState.hotelId != null && instanceState.currentPathId != null) {
                                                HashMap<Integer, Integer[]> customDimensions = new HashMap<>();
                                                customDimensions.put(TrackingParameter.BOOKMARK_NOT_LOGGED_IN_KEY, new Integer[]{TrackingParameter.BOOKMARK_NOT_LOGGED_IN_VALUE});

                                                trackingClient.trackEventWithCounts(
                                                        instanceState.hotelId,
                                                        instanceState.currentPathId,
                                                        TrackingParameter.BOOKMARK_NOT_LOGGED_IN_EVENT,
                                                        "2",
                                                        customDimensions
                                                );
                                            }

                                            requireLoginForBookmark(true);
                                        } else {
                                            // Add and remove both send hotel and location ids from
                                            // instanceState.hotelDetails, so a tap before the
                                            // details load, or with no location id, does nothing.
                                            if (instanceState.hotelDetails != null && instanceState.hotelDetails.getLocationId() != null) {
                                                // Under the API_V2 test the current state comes from
                                                // bookmarksCache by hotel id; otherwise it comes
                                                // from the details' own bookmark flag, which add and
                                                // remove update on success.
                                                if (abcTestingPreferences.isTestEnabled(ABCTest.API_V2)) {
                                                    bookmarksCache.isBookmarkedForHotel(instanceState.hotelId)
                                                            .compose(bindToLifecycle())
                                                            .subscribe(new Action1<Boolean>() {
                                                                @Override
                                                                public void call(Boolean isBookmarked) {
                                                                    if (isBookmarked) {
                                                                        removeBookmark();
                                                                    } else {
                                                                        addBookmark();
                                                                    }
                                                                }
                                                            });
                                                } else if (instanceState.hotelDetails.isBookmark()) {
                                                    removeBookmark();
                                                } else {
                                                    addBookmark();
                                                }
                                            }
                                        }
                                    }
                                });

                        return true;

                    case R.id.menuShare:
                        // Sharing stays inert until loadSharingData has delivered data. Its error
                        // callback is empty, so a failed load leaves sharing inert until a retry.
                        if (instanceState.socialSharingData != null) {
                            Intent shareIntent = IntentFactory.createShareIntent(getActivity(), instanceState.socialSharingData);

                            if (instanceState.hotelId != null && instanceState.currentPathId != null) {
                                // Tracking needs both ids; the share sheet opens even when they
                                // are missing.
                                trackingClient.trackEvent(instanceState.hotelId, instanceState.currentPathId, TrackingParameter.SHARE_HOTEL, "8");
                            }

                            getActivity().startActivity(shareIntent);
                        }
                        return true;
                }
                return false;
            }
        });

        // The path id is overwritten only when the search manager has a suggestion id.
        if (searchManager.getSuggestionId() != null) {
            instanceState.currentPathId = searchManager.getSuggestionId();
        }

        // The hotel id and the link used for sharing data come from the selected hotel; with none
        // selected both stay unset, and showHotel must provide the id.
        IHotel hotel = searchManager.getSelectedHotel();
        if (hotel != null) {
            instanceState.hotelId = hotel.getHotelId();
            instanceState.mSharingDataLink = hotel.getUrl();
        }

        // Only the map tab's label is hidden; the pager itself is not changed here.
        if (configuration1.getSettings(getActivity()).isMapDisabled()) {
            mDetailsMapsTab.setVisibility(View.GONE);
        }

        // Each show event from the button's view model slides the button in on the main thread.
        mStickyClickoutButton.getViewModel().getShowButtonEvents().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                animateStickyButtonIn();
            }
        });

        // Clickout intents built by the view model are started from this fragment.
        mStickyClickoutButton.getViewModel().getClickoutIntents().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                startActivity(intent);
            }
        });
    }

    /**
     * Sets the hotel and path ids, fills the toolbar from the selected hotel or else from the
     * saved details, and returns to the first tab. A null id only resets the view and starts no
     * load.
     */
    public void showHotel(Integer hotelId) {
        instanceState.hotelId = hotelId;
        // Replaced with the current suggestion id even when that is null, which then blocks the
        // tracking calls that need a path id.
        instanceState.currentPathId = searchManager.getSuggestionId();

        if (searchManager.getSelectedHotel() != null) {
            IHotel hotel = searchManager.getSelectedHotel();
            mToolbar.setHotelData(hotel.getName(), hotel.getCategory(), hotel.isSuperior());
        } else if (instanceState.hotelDetails != null) {
            mToolbar.setHotelData(
                    instanceState.hotelDetails.getName(),
                    instanceState.hotelDetails.getCategory(),
                    instanceState.hotelDetails.getSuperior()
            );
        }

        // Moving the page this way does not set the programmatic flag, so if the page changes it
        // is tracked as a non-tap change.
        mDetailsViewPager.setCurrentItem(0);

        if (hotelId != null) {
            loadSharingData();
            reloadHotelDetails();
        }
    }

    public void selectTab(String viewToActivate) {
        // For example "tab:ratings" maps to index 2 and any unknown tag to 0; the change is
        // tracked like a swipe because the programmatic flag is not set.
        int tabIndex = tabIndexForTag(viewToActivate);
        mDetailsViewPager.setCurrentItem(tabIndex);
    }

    public void loadSharingData() {
        // The result only fills instanceState.socialSharingData, which the share menu item waits
        // for; it uses the link and id taken from the selected hotel.
        socialSharingClient.requestSharingData(instanceState.mSharingDataLink, instanceState.hotelId,
                new SearchCallback<SocialSharingData>() {
                    @Override
                    public void onResult(SocialSharingData data) {
                        instanceState.socialSharingData = data;
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String message) {
                    }
                }
        );
    }

    /**
     * Clears the search manager's loading flags, cached details and deals, and
     * instanceState.hotelDetails before loading, so bookmark taps are ignored until fresh details
     * arrive.
     */
    public void reloadHotelDetails() {
        searchManager.setLoading(false);
        searchManager.setLoadingMore(false);
        searchManager.setHotelDetails(null);
        searchManager.setDeals(null);

        instanceState.hotelDetails = null;

        RepositoryDependencyConfiguration configuration
                = RepositoryDependencyConfiguration.getInstance(getContext());

        // The request parameters come from the search manager's current search.
        ItemSearchParameter params = searchManager.createItemSearchParameter();
        params.setAdultCount(instanceState.hotelId);

        // The subscription is bound to the lifecycle, so a result arriving after the view is gone
        // is dropped.
        configuration
                .getHotelDetailsRepository()
                .load(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotelDetails>() {
                    @Override
                    public void call(HotelDetails hotelDetails) {
                        onHotelDetailsLoaded(hotelDetails);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onHotelDetailsFailed();
                    }
                });

        // observeOn posts results through the main thread handler, so they arrive after this reset
        // has run and the cleared gallery cannot wipe freshly applied images.
        resetForReload();
    }

    /**
     * Fades the toast in over 500 ms after animationStartOffset, turns off pane interception and
     * hides the share item after the same delay. If the toast is already visible, it only hides
     * the retry spinner. For example, the first failure fades in at once; after a retry tap it
     * waits 1000 ms.
     */
    public void showErrorContainer() {
        // show error container if it is not visible
        if (mErrorContainer.getVisibility() != View.VISIBLE) {
            mErrorProgressBar.setVisibility(View.GONE);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(animationStartOffset);
            alphaAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
            mErrorContainer.setVisibility(View.VISIBLE);
            mErrorContainer.startAnimation(alphaAnimation);
            // Turns off interception so touches reach the toast; resetForReload turns it back on.
            mDetailsPaneLayout.setIntercept(false);

            // hide the share button while the error is visible
            mToolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mToolbar.getMenu().findItem(R.id.menuShare).setVisible(false);
                }
            }, animationStartOffset);

            // Clears isErrorAnimating once the fade-in ends, so taps on the toast start a retry
            // again.
            alphaAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(final Animation animation) {
                    isErrorAnimating = false;
                }
            });
        }
        // hide progress bar if error is visible
        else {
            // Repeated failures with the toast still shown only remove the spinner, after the same
            // delay.
            mErrorProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mErrorProgressBar.setVisibility(View.GONE);
                }
            }, animationStartOffset);
        }
    }

    public void postBackButtonEvent() {
        // Posted on the default bus; whoever subscribes handles the navigation.
        EventBus.getDefault().post(new DetailsBackButtonClicked());
    }

    /**
     * OnOverflingListener implementation
     * Listens for fling events in any adapter position and passes it to the current Fragment
     */
    @Override
    public void onOverFling(int velocity) {
        // pass flinging to current fragment
        pagerAdapter.getCurrentFragment().setTabPosition(velocity);
    }

    /**
     * Over-scroll event handler
     */
    public void onEvent(OverScrollEvent overScrollEvent) {
        // The over-scroll amount is negated before dragging, so the pane moves opposite to its
        // sign.
        mDetailsMainContentContainer.dragBy(-overScrollEvent.overScrollAmount);
    }

    /**
     * OnVerticalPositionChangedListener implementation
     * Listens for position changes of the content according to the gallery
     */
    @Override
    public void onVerticalPositionChanged(float y) {

        // set gallery position when drager-position changes (parallax effect)
        float galleryY = (y - maxY) * 0.15f;
        // Parallax: with maxY 600 and y 400 the gallery sits at (400 - 600) * 0.15 = -30, moving
        // 30 px up while the pane moves 200 px up; at y equal to maxY it sits at 0.
        mHotelDetailsGalleryPagerLayout.setY(galleryY);

        // update overlay transparency
        updateHeroOverlayAlpha(y);
        // Applies the alpha that updateHeroOverlayAlpha just stored, which keeps the stored value
        // in step for saving.
        mHeroOverlay.setAlpha(instanceState.heroOverlayAlpha);
    }

    // Private Helper

    private void setUpTouchListener() {
        // Interception starts on; showErrorContainer turns it off and resetForReload turns it back
        // on.
        DetailsFragmentOnTouchListener touchListener = new DetailsFragmentOnTouchListener();
        mDetailsPaneLayout.setIntercept(true);

        // intercept and stop event from being further dispatched to the children.
        // this will prevent the pictures of the gallery from swiping when moving the details pane vertically.
        // if the user moves his finger horizontally the interception will be disabled and the gallery can
        // be swiped again.
        mDetailsPaneLayout.setInterceptingTouchListener(touchListener);
    }

    /**
     * setup page adapter and size-listener
     */
    private void setUpViewPager() {
        // set up adapter
        pagerAdapter = new DetailsViewPagerAdapter(getChildFragmentManager(), getActivity());
        // The adapter uses the child fragment manager, so the tab fragments belong to this
        // fragment.
        mDetailsViewPager.setAdapter(pagerAdapter);
        mDetailsViewPager.setPageMargin((int)getResources().getDimension(R.dimen.spacing_4dp));
        // Tabs use positions 0 to 3 elsewhere, so a limit of 3 keeps every tab page attached while
        // another is shown.
        mDetailsViewPager.setOffscreenPageLimit(3);

        // select first page
        selectedTab = mDetailsTabs.getChildAt(0);
        // The first tab is marked by hand because onPageSelected does not fire for the initial
        // page.
        selectedTab.setSelected(true);

        // setup for latout changes
        mDetailsViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // A one-shot layout listener: it reads the measured toolbar and gallery, sets the pane
            // bounds and pager height, then removes itself. This stops the layout-params change
            // from retriggering it.
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // On tablets the pane may be pushed to the very top; on phones it stops under the
                // toolbar.
                minY = deviceUtils.isTablet() ? 0 : mToolbar.getLayoutParams().height;
                // The lowest pane position is the bottom edge of the gallery pager.
                maxY = mHotelDetailsGalleryPagerLayout.getViewPager().getBottom();
                mDetailsMainContentContainer.setMinY(minY);
                mDetailsMainContentContainer.setMaxY(maxY);

                ViewGroup.LayoutParams params = mDetailsViewPager.getLayoutParams();
                int bottomHeight = deviceUtils.getNavigationBarHeight();
                int tabsHeight = (int) getResources()
                        .getDimension(R.dimen.hotel_detail_tabbar_height_48dp);

                // Calculating ActionBar's height
                int actionBarHeight = 0;
                TypedValue tv = new TypedValue();
                // If the theme does not resolve actionBarSize, actionBarHeight stays 0 and nothing
                // is subtracted for it.
                if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                }

                // For example a 1920 px screen with 144 px tabs, a 126 px navigation bar and a 168
                // px action bar gives 1920 - 144 - 126 - 168 = 1482 px.
                params.height = getActivity().getResources().getDisplayMetrics().heightPixels - tabsHeight - bottomHeight - actionBarHeight;
                mDetailsViewPager.setLayoutParams(params);
                mDetailsViewPager.removeOnLayoutChangeListener(this);
            }
        });
        mDetailsViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Only direct children of the tab layout are handled; their child index is used as the page
     * index.
     */
    @OnClick({R.id.textViewDetailsHotel, R.id.textViewDetailsRatings, R.id.textViewDetailsMaps})
    void tabClicked(View view) {
        if (mDetailsTabs.indexOfChild(view) != -1) {
            // The flag makes onPageSelected record the change as a tap (value 1 instead of 2).
            pageChangeListener.setProgrammaticChange(true);
            mDetailsViewPager.setCurrentItem(mDetailsTabs.indexOfChild(view));
        }
    }

    /**
     * Maps pane position to overlay opacity. For example with minY 168 and maxY 600: y 168 gives
     * 1, y 384 gives 1 - 216 / 432 = 0.5, and y 600 gives 0, which is raised to 0.15.
     */
    private void updateHeroOverlayAlpha(float y) {
        // update alpha value
        instanceState.heroOverlayAlpha = 1 - ((y - minY) / (maxY - minY));

        // clamp in [0.15f,1f]
        instanceState.heroOverlayAlpha = Math.min(instanceState.heroOverlayAlpha, 1);
        instanceState.heroOverlayAlpha = Math.max(instanceState.heroOverlayAlpha, 0.15f);
    }

    /**
     * Stores the details in the search manager and instanceState first, so other code sees them,
     * then updates gallery, toolbar, placeholder and bookmark item. A null value clears the stored
     * details and shows only the no-photos image.
     */
    private void applyHotelDetails(final HotelDetails hotelDetails) {
        // stop progress animation
        mProgressBar.setVisibility(View.GONE);

        // update the search manager's hotel details
        searchManager.setHotelDetails(hotelDetails);

        // update captured state
        instanceState.hotelDetails = hotelDetails;

        if (hotelDetails != null) {
            // update deals
            searchManager.setDeals(hotelDetails.getDeals());

            // update gallery image
            mHotelDetailsGalleryPagerLayout.setImages(hotelDetails.getImages(), hotelDetails.getHotelId(), instanceState.currentPathId);

            // update tool bar
            mToolbar.setHotelData(hotelDetails.getName(), hotelDetails.getCategory(), hotelDetails.getSuperior());

            // Null and empty image lists both show the no-photos placeholder.
            if (hotelDetails.getImages() != null && !hotelDetails.getImages().isEmpty()) {
                mNoPhotosAvailableView.setVisibility(View.GONE);
            } else {
                mNoPhotosAvailableView.setImageResource(R.drawable.ic_no_images);
                mNoPhotosAvailableView.setVisibility(View.VISIBLE);
            }

            // The bookmark item appears only after details are applied, and its icon follows the
            // cache or the details flag depending on the API_V2 test.
            if (bookmarkMenuItem != null) {
                bookmarkMenuItem.setVisible(true);

                // update bookmark button state
                if (abcTestingPreferences.isTestEnabled(ABCTest.API_V2)) {
                    bookmarksCache.isBookmarkedForHotel(instanceState.hotelId)
                            .compose(bindToLifecycle())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean isBookmarked) {
                                    updateBookmarkIcon(isBookmarked);
                                }
                            });
                } else {
                    updateBookmarkIcon(hotelDetails.isBookmark());
                }
            }
        } else {
            mNoPhotosAvailableView.setImageResource(R.drawable.ic_no_images);
            mNoPhotosAvailableView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets icon and title together; callers use it both for the optimistic change and for
     * reverting it after a failure.
     */
    private void updateBookmarkIcon(boolean isBookmarked) {
        if (isBookmarked) {
            bookmarkMenuItem.setIcon(R.drawable.ic_like_active);
            bookmarkMenuItem.setTitle(R.string.favorite_remove_hint_title);
        } else {
            bookmarkMenuItem.setIcon(R.drawable.ic_like);
            bookmarkMenuItem.setTitle(R.string.favorite_add_hint_title);
        }
    }

    /**
     * Clears the gallery and hides the error toast before a new load. The fade-out call restores
     * the share item; the toast is then made invisible at once and interception turned back on.
     */
    private void resetForReload() {

        // clear the gallery
        mHotelDetailsGalleryPagerLayout.clearImages();

        // make sure the share button is not hidden now
        animateErrorContainerOut();

        // hide the error view
        mErrorContainer.setVisibility(View.INVISIBLE);
        // Reset right away so a later failure can show and fade the toast again.
        isErrorAnimating = false;
        mDetailsPaneLayout.setIntercept(true);
    }

    /**
     * A tap on the error toast retries both the sharing data and the details load.
     */
    @OnClick(R.id.layoutToast)
    public void errorContainerClicked() {
        if (!isErrorAnimating) {
            // From now on, further failures show the toast only after a one-second delay.
            animationStartOffset = 1000;
            loadSharingData();
            reloadHotelDetails();
            // Shown after reloadHotelDetails, whose reset would otherwise run after it.
            mErrorProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the toast out over 250 ms only when it is visible, makes the share item visible again
     * at once, and hides the toast when the fade ends.
     */
    private void animateErrorContainerOut() {
        if (mErrorContainer.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(250);
            mErrorContainer.startAnimation(alphaAnimation);
            // Raised so errorContainerClicked ignores taps while the fade runs.
            isErrorAnimating = true;

            mToolbar.getMenu().findItem(R.id.menuShare).setVisible(true);

            alphaAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(final Animation animation) {
                    mErrorContainer.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


    /**
     * Maps intent tags to pager indexes: details 1, ratings 2, map 3; null or any other tag gives
     * 0.
     */
    private int tabIndexForTag(String tagName) {
        if ("tab:details".equals(tagName)) {
            return 1;
        }
        if ("tab:ratings".equals(tagName)) {
            return 2;
        }
        if ("tab:map".equals(tagName)) {
            return 3;
        }

        // any other tag selects the first tab
        return 0;
    }

    /**
     * ViewPager.OnPageChangeListener to link TabLayout offset
     */
    private class DetailsViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Set by tabClicked and cleared after each onPageSelected, so it describes only the next
         * page change.
         */
        private boolean programmaticChange = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Forwards position and fraction so the tab indicator follows a swipe as it moves.
            mDetailsTabs.setCurrentPage(position);
            mDetailsTabs.setOffset(positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the selected state from the previous tab view to the new one, then tracks the
            // change.
            selectedTab.setSelected(false);

            View tabView = mDetailsTabs.getChildAt(position);
            tabView.setSelected(true);
            selectedTab = tabView;

            // Tracking
            Integer trackingId = null;
            // Positions outside 0 to 3 leave trackingId null and are not tracked.
            if (position == 0) {
                trackingId = TrackingParameter.TAB_FIRST_SELECTED;
            } else if (position == 1) {
                trackingId = TrackingParameter.TAB_DETAILS_SELECTED;
            } else if (position == 2) {
                trackingId = TrackingParameter.TAB_RATINGS_SELECTED;
            } else if (position == 3) {
                trackingId = TrackingParameter.TAB_MAP_SELECTED;
            }

            if (trackingId != null && instanceState.hotelId != null && instanceState.currentPathId != null) {
                HashMap<Integer, Integer[]> customDimensions = new HashMap<Integer, Integer[]>();
                // Custom dimension 300 records how the tab changed: 1 for a tab tap, 2 for
                // anything else.
                customDimensions.put(300, new Integer[]{(programmaticChange ? 1 : 2)});

                // The hotel id is sent both as the id and, as a string, as the event label.
                trackingClient.trackEventWithCounts(
                        instanceState.hotelId,
                        instanceState.currentPathId,
                        trackingId,
                        instanceState.hotelId.toString(),
                        customDimensions
                );
            }

            // Cleared whether or not tracking ran, so a swipe after a tap is not counted as a tap.
            programmaticChange = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        void setProgrammaticChange(boolean programmaticChange) {
            this.programmaticChange = programmaticChange;
        }
    }

    /**
     * This relaxes the "locking" of the details vertical pane if the user moves his finger horizontally
     * when moving his finger vertically.
     */
    private class DetailsFragmentOnTouchListener implements View.OnTouchListener {

        /**
         * lastX and lastY hold the previous event's position for per-move deltas, and startY the
         * DOWN position. isDragging means the pane is moving and MOVE events are withheld from
         * children. isTouchTracked means the gesture began on the pager.
         */
        float lastX = 0;
        float lastY = 0;
        float startY = 0;
        boolean isDragging = false;
        boolean isTouchTracked = false;
        final GestureDetector gestureDetector;

        /**
         * The detector's onFling decides whether a fling moves the whole pane rather than a tab's
         * content.
         */
        public DetailsFragmentOnTouchListener() {
            // gesture detection
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocity1, float velocity2) {

                    // Flings the pane only when vertical speed exceeds horizontal speed and the
                    // pane may move that way. It refuses an upward fling with the pane at or above
                    // minY, and a downward fling with the pane at or below maxY or when the
                    // current tab reports data. For example, vx 200 and vy -1500 with the pane at
                    // 400, between 168 and 600, flings it up.
                    boolean wasHandled = false;
                    TrivagoTabFragment currentFragment = pagerAdapter.getCurrentFragment();

                    if (!(
                            Math.abs(velocity2) < Math.abs(velocity1)
                                    || (velocity2 < 0 && mDetailsMainContentContainer.getY() <= minY)
                                    || (velocity2 > 0 && (mDetailsMainContentContainer.getY() >= maxY || currentFragment.hasData()))
                            )) {

                        mDetailsMainContentContainer.fling((int)velocity2);
                        isDragging = true;
                        wasHandled = true;

                    }

                    // A true return makes onTouch rewrite the event to ACTION_CANCEL.
                    return wasHandled;
                }
            });
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {

            // Hit-tests with the pager's visible rect in screen coordinates against the event's
            // raw coordinates; only the filled rect is used.
            Rect viewPagerRect = new Rect();
            boolean onPager = mDetailsViewPager.getGlobalVisibleRect(viewPagerRect);
            onPager = viewPagerRect.contains((int)event.getRawX(), (int)event.getRawY());

            if (onPager) {
                // pass on touch events to the fling detector now they don't need to be in-bounds
                if (!gestureDetector.onTouchEvent(event)) {
                    // A DOWN on the pager starts a tracked gesture and clears any drag.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastX = event.getX();
                        lastY = event.getY();
                        startY = event.getY();
                        isTouchTracked = true;
                        isDragging = false;

                    }
                    else if (event.getAction() == MotionEvent.ACTION_MOVE && isTouchTracked) {

                        // Deltas are taken from the last event, not the start. For example, lastY
                        // 500 and y 480 give dy -20, an upward move.
                        float dx = event.getX() - lastX;
                        float dy = event.getY() - lastY;
                        float startDy = Math.abs(event.getY() - startY);

                        lastX = event.getX();
                        lastY = event.getY();

                        TrivagoTabFragment currentFragment = pagerAdapter.getCurrentFragment();

                        // At a bound, or moving down while the tab has data, dragging stops so the
                        // children get the MOVE events and can scroll instead.
                        if (
                                (dy < 0 && mDetailsMainContentContainer.getY() <= minY)
                                        || (dy > 0 && (mDetailsMainContentContainer.getY() >= maxY || currentFragment.hasData()))
                                ) {
                            isDragging = false;
                        } else if (Math.abs(dy) > Math.abs(dx) && (isDragging || startDy >= 0)) {
                            // relay vertical move when maintaining bound restrictions
                            mDetailsMainContentContainer.dragBy(dy);
                            // Once dragging, later MOVE events are withheld from children by the
                            // check below.
                            isDragging = true;
                        }
                    }
                } else {
                    // alter the relayed event to cancel all actions on the list
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            } else {
                // A DOWN outside the pager is recorded but left untracked, so its MOVE events
                // never drag the pane.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getX();
                    lastY = event.getY();
                    isTouchTracked = false;
                }
            }

            // act like nothing is happening when scrolling vertically
            if (!isDragging || event.getAction() != MotionEvent.ACTION_MOVE) {
                // Since this listener always returns true, events reach the children only through
                // this manual dispatch to each visible child.
                for (int i = 0; i < mDetailsPaneLayout.getChildCount(); i++) {
                    View child = mDetailsPaneLayout.getChildAt(i);
                    // pass the event to any visible child
                    if (child.getVisibility() == View.VISIBLE) {
                        child.dispatchTouchEvent(event);
                    }
                }
            }

            // Up and cancel always end the drag, so the next gesture starts fresh.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isDragging = false;
            }
            // Always consumes, because forwarding is done by hand above.
            return true;
        }
    }

    /**
     * Optimistic add: tracks, marks the icon active and flags a pending request, then calls the
     * API with ids from instanceState.hotelDetails, which must be set. Success shows a snackbar
     * and sets the details flag; a false result or an error reverts the icon, except that re-login
     * errors open login instead.
     */
    private void addBookmark() {
        trackBookmarkEvent(true);
        updateBookmarkIcon(true);
        instanceState.bookmarkRequestIsPending = true;
        final Context context =  getActivity();

        SearchApiFactory.createApi(context).addFavorite(instanceState.hotelDetails.getHotelId()
                        , instanceState.hotelDetails.getLocationId())
                .compose(bindToLifecycle())
                .doOnNext(new Action1<SimpleRequestResult>() {
                    @Override
                    public void call(SimpleRequestResult simpleRequestResult) {
                        if (simpleRequestResult.result) {
                            // save in cache
                            Bookmark bookmark = new Bookmark();
                            // The cached bookmark is built from the search manager's selected
                            // hotel and suggestion id, not from the loaded details.
                            bookmark.hotel = Hotel.fromIHotel(searchManager.getSelectedHotel(), searchManager.getSuggestionId());

                            bookmarksCache.addBookmark(bookmark);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleRequestResult>() {
                    @Override
                    public void call(SimpleRequestResult result) {
                        instanceState.bookmarkRequestIsPending = false;
                        if (result.result) {
                            // Records the time and the fact that a bookmark was set successfully.
                            RRPreferences rrPreferences = new RRPreferences(getContext());
                            rrPreferences.setBookmarkSetTime(System.currentTimeMillis());
                            rrPreferences.setBookmarkSet();

                            TrivagoSnackbar.makeSuccess(getView(), getString(R.string.hotel_details_favoriting_hotel_success_info_text)).show();
                            instanceState.hotelDetails.setBookmark(true);
                        } else {
                            TrivagoSnackbar.makeError(getView(), getString(R.string.hotel_details_favoriting_hotel_error_info_text)).show();
                            updateBookmarkIcon(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        instanceState.bookmarkRequestIsPending = false;
                        AccountsApiError accountsApiError = AccountsApiError.from(throwable);

                        // On re-login errors the user is sent to login without a snackbar, and the
                        // icon is not reverted.
                        if (accountsApiError.requiresReLogin()) {
                            requireLoginForBookmark(false);
                        } else {
                            TrivagoSnackbar.makeError(getView(), getString(R.string.hotel_details_favoriting_hotel_error_info_text)).show();
                            updateBookmarkIcon(false);
                        }
                    }
                });
    }

    /**
     * Mirror of addBookmark: marks the icon inactive first, and restores it when the server
     * reports failure or the call fails without needing re-login.
     */
    private void removeBookmark() {
        trackBookmarkEvent(false);
        updateBookmarkIcon(false);
        instanceState.bookmarkRequestIsPending = true;
        final Context context =  getActivity();

        SearchApiFactory.createApi(context).removeFavorite(instanceState.hotelDetails.getHotelId()
                        , instanceState.hotelDetails.getLocationId())
                .compose(bindToLifecycle())
                .doOnNext(new Action1<SimpleRequestResult>() {
                    @Override
                    public void call(SimpleRequestResult simpleRequestResult) {
                        if (simpleRequestResult.result) {
                            // The cache entry is removed by the current hotel id before the UI
                            // callback runs.
                            bookmarksCache.removeBookmarkForHotel(instanceState.hotelId);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SimpleRequestResult>() {
                    @Override
                    public void call(SimpleRequestResult simpleRequestResult) {
                        instanceState.bookmarkRequestIsPending = false;
                        if (simpleRequestResult.result) {
                            TrivagoSnackbar.makeSuccess(getView(), getString(R.string.hotel_details_removing_hotel_success_info_text)).show();
                            instanceState.hotelDetails.setBookmark(false);
                        } else {
                            TrivagoSnackbar.makeError(getView(), getString(R.string.hotel_details_deleting_hotel_error_info_text)).show();
                            updateBookmarkIcon(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        instanceState.bookmarkRequestIsPending = false;
                        AccountsApiError accountsApiError = AccountsApiError.from(throwable);

                        if (accountsApiError.requiresReLogin()) {
                            requireLoginForBookmark(false);
                        } else {
                            TrivagoSnackbar.makeError(getView(), getString(R.string.hotel_details_deleting_hotel_error_info_text)).show();
                            updateBookmarkIcon(true);
                        }
                    }
                });
    }

    /**
     * Runs only with a hotel id. It passes 0 and the search manager's suggestion id instead of the
     * hotel and path ids used elsewhere, with the hotel id as the label and add or remove as the
     * dimension.
     */
    private void trackBookmarkEvent(boolean isBookmark) {
        if (instanceState.hotelId != null) {
            int action = isBookmark ? TrackingParameter.BOOKMARK_ACTION_ADD : TrackingParameter.BOOKMARK_ACTION_REMOVE;

            HashMap<Integer, Integer[]> customDimensions = new HashMap<>();
            customDimensions.put(TrackingParameter.BOOKMARK_ACTION_KEY, new Integer[]{action});

            trackingClient.trackEventWithCounts(
                    0,
                    searchManager.getSuggestionId(),
                    TrackingParameter.BOOKMARK_EVENT,
                    String.valueOf(instanceState.hotelId),
                    customDimensions
            );
        }
    }

    /**
     * Tracks a login action and opens the member area for a REQUEST_LOGIN result; nothing happens
     * without a hotel id. isAction is true from a logged-out menu tap and false after a re-login
     * error.
     */
    private void requireLoginForBookmark(boolean isAction) {
        if (instanceState.hotelId != null) {
            HashMap<Integer, Integer[]> customDimensions = new HashMap<>();
            customDimensions.put(TrackingParameter.BOOKMARK_ACTION_KEY, new Integer[]{TrackingParameter.BOOKMARK_ACTION_LOGIN});

            trackingClient.trackEventWithCounts(
                    0,
                    searchManager.getSuggestionId(),
                    TrackingParameter.BOOKMARK_EVENT,
                    String.valueOf(instanceState.hotelId),
                    customDimensions
            );

            Intent loginIntent = IntentFactory.createMemberAreaIntent(getActivity(), isAction, REQUEST_LOGIN, false);
            startActivityForResult(loginIntent, REQUEST_LOGIN);
        }
    }

    /**
     * Slides the button up from one button-height below to its place over 300 ms. The isAdded
     * check matters because getResources fails on a detached fragment.
     */
    final void animateStickyButtonIn() {
        if (isAdded()) {
            int stickyClickOutButtonHeight = getResources().getDimensionPixelSize(R.dimen.hotel_detail_sticky_clickout_button_height);

            mStickyClickoutButton.setVisibility(View.VISIBLE);
            mStickyClickoutButton.setTranslationY((float) stickyClickOutButtonHeight);
            mStickyClickoutButton.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(300)
                    .translationY(0);
        }
    }

    /**
     * Ignores results when no hotel is set or the ids differ, for example a late response for a
     * hotel replaced by showHotel. Matching details are applied, tabs refreshed, the toast hidden,
     * the gallery auto-scroll started and the button's view model signalled.
     */
    public void onHotelDetailsLoaded(HotelDetails details) {
        Integer hotelId = instanceState.hotelId;
        if (null != hotelId && details.getHotelId().equals(hotelId)) {
            applyHotelDetails(details);

            pagerAdapter.refreshTabs();

            // hide the error view
            isErrorAnimating = false;
            animateErrorContainerOut();
            mHotelDetailsGalleryPagerLayout.startAutoScroll();

            // notify the sticky clickout button that the details are loaded
            mStickyClickoutButton.getViewModel().detailsLoaded.call(null);
        }
    }

    public void onHotelDetailsFailed() {
        // Sets both search manager loading flags to true, the opposite of what reloadHotelDetails
        // set, before refreshing tabs and showing the error toast.
        searchManager.setLoading(true);
        searchManager.setLoadingMore(true);

        pagerAdapter.refreshTabs();
        showErrorContainer();
    }

}
