/*
 * Shows paged hotel results in a RecyclerView, with a loading placeholder and a no-results view,
 * and slides a header supplied through bindHeader in and out as the user scrolls. Hotels come from
 * a shared search manager. loadMore asks the region search client for the next page, which arrives
 * in onRegionSearchResult, and the adapter's bottom-reached callback starts the next load. An
 * empty spacer View registered as an adapter header reserves room under the sliding header, and
 * the Y of its row decides whether hiding also scrolls the list. Visibility flags, the client's
 * next-page URL and hotel tags survive recreation through Icepick and a nested bundle.
 */
package com.jalrenia.ui.views.hotelresults;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.adapter.regionsearch.DistanceLabelType;
import com.jalrenia.adapter.regionsearch.RegionSearchListAdapter;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IRegionSearchClient;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.network.regionssearch.RegionSearchClient;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.LinearLayoutManagerScrollAnimation;
import com.jalrenia.ui.views.TouchableFrameLayout;
import com.jalrenia.ui.views.calendar.ICalendar;
import com.jalrenia.ui.views.filter.roomselection.MultiRoomMessageView;
import com.jalrenia.ui.views.recyclerview.FastScrollRecyclerView;
import com.jalrenia.ui.views.recyclerview.FastScroller;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.TrivagoLogger;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.animations.AnimatorFactory;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.events.HasLoadedMoreItems;
import com.jalrenia.util.events.OnMarkerClick;
import com.jalrenia.util.glide.ImagePreloadingUtil;
import com.jalrenia.util.glide.OnScrollImagePreloaderListener;
import com.jalrenia.util.listener.AnimationStartEndListener;
import com.jalrenia.util.listener.AnimatorListenerEnd;
import com.jalrenia.v2api.models.hoteltags.HotelTagsInfo;
import com.jalrenia.viewmodel.hotelslist.NotificationElementFilterViewModel;
import com.jalrenia.viewmodel.hotelslist.NotificationElementRatingViewModel;
import com.jalrenia.viewmodel.hotelslist.RemoteNotificationElementViewModel;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class HotelListLayout extends FrameLayout implements RegionSearchListAdapter.OnBottomReachedListener, RegionSearchListAdapter.OnHeaderViewRemovedListener, IRegionSearchClient.RegionSearchClientListener, FastScroller.FastScrollingListener
{

    /***************************************
     * MEMBERS
     ***************************************/

    @BindView(R.id.recyclerView)
    FastScrollRecyclerView mRecyclerView;

    @BindView(R.id.noResultsView)
    NoHotelResultsView mNoHotelResultsView;

    @BindView(R.id.dummyView)
    HotelListDummyV2View mDummyV2View;

    RegionSearchListAdapter adapter;
    /**
     * Spacer added as an adapter header. setupAdapter sizes it to the action bar height, and
     * bindHeader later resizes it to the header's height plus top padding, so the first row starts
     * below the header. Its parent is the row that holds it, and that row is read to find where
     * the spacer is on screen.
     */
    final View listHeaderView = new View(getContext());

    /*
     * Activity state callback properties.
     */
    @State
    boolean mIsMarkerClick;

    /**
     * Pushed into the adapter by setDistanceLabelType. It stays null until set, and setupAdapter
     * and restore apply it only when it is non-null.
     */
    @State
    DistanceLabelType mLabelType;

    /**
     * True until the first touch or until resetState runs again; while it is true,
     * refreshListItems jumps back to the top when new results arrive.
     */
    boolean headerAllowed = true;

    /**
     * Mirrors whether multiRoomMessageView is an adapter header, so restore can add it again or
     * schedule its removal; onHeaderViewRemoved clears it when the adapter drops the view.
     */
    @State
    boolean mIsMultiRoomHeaderVisible;

    /**
     * Rebuilt on every save with child visibilities, calendar visibility, next page URL and hotel
     * tags; Icepick carries it, and restore reads it only after Icepick has filled it.
     */
    @State
    Bundle mInstanceStateBundle;

    DeviceUtils deviceUtils;

    TrivagoLogger logger;
    /**
     * Pixel values read from dimension resources. A scroll step above animateOutThreshold, or a
     * finger lift with the header more than this far up, finishes hiding the header. An upward
     * step above animateInThreshold brings a fully hidden header back.
     */
    float animateOutThreshold;
    private float animateInThreshold;
    /**
     * Set while the row animations of showListAnimated or hideWithAnimation run; cleared in
     * hideListView and hideLayout.
     */
    private boolean listAnimationRunning;
    /**
     * True while the RecyclerView's scroll state is not idle, so savedHeaderY is recorded only on
     * the move from idle to scrolling.
     */
    private boolean scrolling;
    /**
     * Set by the first touch and never cleared in this class; until then onScrolled leaves the
     * header alone during programmatic scrolls.
     */
    boolean userTouched;
    /**
     * True between start and end of either slide animation; showHeader and scrollToHeaderBottom do
     * nothing while it is set, and hideHeader cancels a running slide-in.
     */
    private boolean slideAnimationRunning;

    /**
     * Y of the spacer's row when a scroll starts. A negative value means the row was already
     * partly above the top, and only then do hide paths also scroll the row away.
     */
    float savedHeaderY = 0;

    private MultiRoomMessageView multiRoomMessageView;

    //Header
    View slidingView;
    private ICalendar calendar;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    //Service clients
    private RegionSearchClient regionSearchClient;
    private TrivagoSearchManager searchManager;
    private TrackingClient trackingClient;
    /**
     * Keeps one page request in flight at a time: loadMore sets it, and a result or a redirect
     * clears it.
     */
    private boolean loadingMore;

    /***************************************
     * PUBLIC METHODS
     ***************************************/
    public HotelListLayout(Context _context) {

        this(_context, null);
    }

    public HotelListLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Inflation, binding, client registration and adapter setup all happen here, so the bound
        // views and the adapter exist as soon as construction returns.
        initView();
    }

    /***************************************
     * OVERRIDDEN METHODS
     ***************************************/
    // ==============================================
    // region - OnAttachedToWindow
    // ==============================================

    @Override
    protected void onAttachedToWindow() {
        //Listen to marker click events
        EventBus.getDefault().register(this);
        // Removing first means the listener added in initView is not registered a second time when
        // the view attaches.
        if(regionSearchClient != null)
        {
            regionSearchClient.removeListener(this);
            regionSearchClient.addListener(this);
        }
        super.onAttachedToWindow();
    }

    // endregion
    // ==============================================
    // region - onDetachedFromWindow
    // ==============================================

    @Override
    protected void onDetachedFromWindow() {
        // Undoes both registrations: the EventBus one from onAttachedToWindow and the client
        // listener added in initView and onAttachedToWindow.
        EventBus.getDefault().unregister(this);

        if(regionSearchClient != null)
        {
            regionSearchClient.removeListener(this);
        }

        super.onDetachedFromWindow();
    }

    // endregion
    // ==============================================
    // region - onSaveInstanceState
    // ==============================================

    @Override
    public Parcelable onSaveInstanceState() {

        // A fresh bundle on each save, so keys from an earlier save never carry over. It must be
        // filled before Icepick runs below, because Icepick stores this field.
        mInstanceStateBundle = new Bundle();

        mInstanceStateBundle.putBoolean("dummyItemsV2Visible", mDummyV2View.getVisibility() == View.VISIBLE);
        mInstanceStateBundle.putBoolean("recyclerViewVisibile", mRecyclerView.getVisibility() == View.VISIBLE);
        mInstanceStateBundle.putBoolean("noHotelResultsViewVisible", mNoHotelResultsView.getVisibility() == View.VISIBLE);

        // With no calendar bound, the key is left out. restore then reads 0, which equals
        // View.VISIBLE, so the calendar is not hidden.
        if (calendar != null)
            mInstanceStateBundle.putInt("calendarVisibility", calendar.getCalendarVisibility());

        // Keeps the paging cursor, so loading more after recreation continues from the same page.
        mInstanceStateBundle.putString("nextPageUrl",  regionSearchClient.getNextPageUrl());
        mInstanceStateBundle.putSerializable("hotelTagsInfo",  regionSearchClient.getHotelTagsInfo());

        // Save the Icepick states.
        Parcelable parcelable = Icepick.saveInstanceState(this, super.onSaveInstanceState());

        return parcelable;
    }

    // endregion
    // ==============================================
    // region - onRestoreInstanceState
    // ==============================================

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Icepick must run first: it fills the @State fields, including mInstanceStateBundle, and
        // returns the parent state for FrameLayout.
        Parcelable parcelable = Icepick.restoreInstanceState(this, state);
        super.onRestoreInstanceState(parcelable);
        // Reattaches the adapter, which is reused and not rebuilt, and applies the restored
        // mLabelType.
        setupAdapter();

        int calendarVisibility = mInstanceStateBundle.getInt("calendarVisibility");

        boolean dummyItemsVisible = mInstanceStateBundle.getBoolean("dummyItemsV2Visible");
        mDummyV2View.setVisibility(dummyItemsVisible ? View.VISIBLE : View.GONE);

        // Defaults to true when the key is missing, so the list stays visible if the bundle lacks
        // it.
        boolean recyclerViewVisible = mInstanceStateBundle.getBoolean("recyclerViewVisibile", true);
        mRecyclerView.setVisibility(recyclerViewVisible ? View.VISIBLE : View.GONE);

        boolean noHotelResultsViewVisible = mInstanceStateBundle.getBoolean("noHotelResultsViewVisible", true);
        mNoHotelResultsView.setVisibility(noHotelResultsViewVisible ? View.VISIBLE : View.GONE);

        if (calendar != null && calendarVisibility == View.GONE)
            calendar.setCalendarVisible(false);

        if (adapter != null && mLabelType != null)
        {
            adapter.setDistanceLabelType(mLabelType);
        }

        // Brings the adapter's headers in line with the restored flag; hideMultiRoomHeader also
        // writes the flag back to false.
        if (mIsMultiRoomHeaderVisible)
        {
            showMultiRoomHeader();
        } else
        {
            hideMultiRoomHeader();
        }

        regionSearchClient.setNextPageUrl(mInstanceStateBundle.getString("nextPageUrl"));
        regionSearchClient.setHotelTagsInfo((HotelTagsInfo) mInstanceStateBundle.getSerializable("hotelTagsInfo"));
    }

    // endregion
    public void initView() {

        // Inflating into this layout and binding must come first, because every step below touches
        // the bound views.
        inflate(getContext(), R.layout.hotel_list_view, this);
        ButterKnife.bind(this);

        initDependencies();
        regionSearchClient.addListener(this);

        searchManager = TrivagoSearchManager.getInstance(getContext());

        logger = new TrivagoLogger(getContext());

        animateOutThreshold = getResources().getDimension(R.dimen.dealform_animate_out_threshold);
        animateInThreshold = getResources().getDimension(R.dimen.dealform_animate_in_threshold);

        initAnimations();
        addScrollListener();

        // When the search manager already holds a result, the list is filled at once and the
        // loading placeholder is hidden. With false, refreshList only hides the no-results view,
        // and showResults runs a few lines later anyway.
        if (searchManager.getSearchResult() != null) {
            refreshList(false);
            mDummyV2View.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setFastScrollingListener(this);

        setupTouchListener();

        multiRoomMessageView = new MultiRoomMessageView(getContext());

        // If refreshList above already created the adapter, it is reused, and only the listeners
        // and the RecyclerView's adapter are set again.
        setupAdapter();
        showResults();

        // Add bottom padding for the sorting bar and let the items scroll into it
        mRecyclerView.setPadding(
                mRecyclerView.getPaddingLeft(),
                mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(),
                 mRecyclerView.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.sorting_bar_height));
        mRecyclerView.setClipToPadding(false);
    }

    private void initDependencies() {
        ApiDependencyConfiguration dependencyConfiguration = ApiDependencyConfiguration.getInstance(getContext());
        regionSearchClient = dependencyConfiguration.getRegionSearchClient();
        trackingClient = dependencyConfiguration.getTrackingClient();
        deviceUtils = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils();
    }

    /**
     * Sizes the spacer to the theme's action bar height, which is 0 if the attribute does not
     * resolve. It creates the adapter only once, with the spacer as header. Every call sets the
     * listeners again, attaches the adapter again and adds an image-preloading scroll listener.
     */
    private void setupAdapter() {

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;

        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the resolved dimension to whole pixels for the display's density.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        listHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight));

        if(adapter == null)
        {
            adapter = new RegionSearchListAdapter(getContext(), searchManager);
            adapter.addHeaderView(listHeaderView);
        }

        adapter.setHeaderViewRemovedListener(this);
        adapter.setBottomReachedListener(this);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new OnScrollImagePreloaderListener());

        if (mLabelType != null)
            setDistanceLabelType(mLabelType);
    }

    private void setupTouchListener() {
        // Any touch ends marker-click mode and stops refreshListItems from jumping to the top.
        // When the finger lifts, a header that is only partly hidden, and hidden past the
        // threshold, is finished off.
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mIsMarkerClick) {
                    mIsMarkerClick = false;
                    adapter.setAlternativesVisible(true);
                }

                headerAllowed = false;
                userTouched = true;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: height 200, threshold 50, y -120 gives |-120| < 200 and -120 < -50,
                    // so hiding proceeds; at y -200 the header is already fully off and nothing
                    // happens.
                    if (Math.abs(slidingView.getY()) < slidingView.getHeight() && slidingView.getY() < -animateOutThreshold) {
                        ViewGroup header = (ViewGroup) listHeaderView.getParent();
                        // If the spacer's row is no longer the first child, it has scrolled away
                        // and only the header is animated off. Otherwise the list is also
                        // scrolled, but only when that row started the scroll partly up.
                        if (mRecyclerView.getLayoutManager().getChildAt(0) != header) {
                            hideHeader();
                        } else if (savedHeaderY < 0) {
                            scrollToHeaderBottom(header);
                        }
                    }
                }

                // Returning false leaves the touch to the RecyclerView, so it still scrolls
                // normally.
                return false;
            }
        });
    }

    public void setNEViewModel(NotificationElementFilterViewModel element) {
        adapter.setFilterViewModel(element);
    }

    public void setNERatingViewModel(NotificationElementRatingViewModel element) {
        adapter.setRatingViewModel(element);
    }

    public void insertRemoteNotification(int position, RemoteNotificationElementViewModel element) {
        adapter.putAlternativeHotelViewModel(position, element);
    }

    public ArrayList<RemoteNotificationElementViewModel> getRemoteNEViewModels() { return adapter.getAlternativeHotelViewModels(); }

    /**
     * Empties the list, hides alternatives and starts the placeholder's loading state, which
     * refreshListItems stops once the adapter reloads.
     */
    public void clearResults() {
        adapter.clearItems();
        adapter.setAlternativesVisible(false);
        mDummyV2View.startLoading();
    }

    /**
     * Casts to LinearLayoutManager, the manager set in initView.
     */
    public int getFirstVisiblePosition(){
        return ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return  ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    public void initAnimations() {
        // Offsets are fractions of the header's own height. Slide-in moves from one full height
        // above (-1) to its place, and slide-out does the reverse.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(100);
        slideInAnimation.setAnimationListener(new AnimationStartEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideAnimationRunning = false;
            }
        });

        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        slideOutAnimation.setDuration(100);
        slideOutAnimation.setAnimationListener(new AnimationStartEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideAnimationRunning = false;
                // A TranslateAnimation only moves the drawing, so once it ends the real Y is set
                // one full height up to keep the header hidden; the calendar is closed with it.
                slidingView.setY(-slidingView.getHeight());
                calendar.setCalendarVisible(false);
            }
        });
    }

    public void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //Store header position when scrolling starts
                if (!scrolling && newState != RecyclerView.SCROLL_STATE_IDLE) {

                    if(listHeaderView.getParent() == null)
                    {
                        return;
                    }

                    View header = (ViewGroup) listHeaderView.getParent();
                    savedHeaderY = header.getY();
                }

                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolls of an empty list, and scrolls before any touch, leave the header alone.
                // A negative dy moves toward the top and reveals the header; a positive dy hides
                // it.
                if (adapter.getItemCount() == 0 || !userTouched)
                    return;
                if (dy < 0) {
                    revealHeaderBy(dy);
                } else if (dy > 0) {
                    hideHeaderBy(dy);
                }
            }
        });
    }

    /**
     * Moves the header up by each scroll step until it sits a full height above, and closes the
     * calendar once it is fully off and calendar.hasSelection() is true. Example: y -40 and dy 30
     * give y -70.
     */
    private void hideHeaderBy(int dy) {
        if (slidingView == null || Math.abs(slidingView.getY()) >= slidingView.getHeight())
            return;

        // With height 200, a later dy of 150 from -70 puts Y at -220, past full height, so further
        // calls return early.
        slidingView.setY(slidingView.getY() - dy);

        if (Math.abs(slidingView.getY()) >= slidingView.getHeight() && calendar.hasSelection()) {
            calendar.setCalendarVisible(false);
        }
        // A single large step finishes the hide. If the first item is off screen, the header is
        // animated away; otherwise the spacer row is scrolled off, but only if it had started
        // partly up.
        if (!slideAnimationRunning && dy > animateOutThreshold) {
            if(getFirstVisiblePosition() != 0){
                hideHeader();
            }
            else if (savedHeaderY < 0){
                scrollToHeaderBottom((View) listHeaderView.getParent());
            }
        }
    }

    /**
     * A fully hidden header (Y at or below minus its height) comes back only through the slide-in,
     * on a fast upward step. A partly hidden one follows the scroll, capped at 0. Examples: y -50
     * with dy -20 gives -30, and with dy -80 gives min(0, 30) = 0.
     */
    private void revealHeaderBy(int dy) {

        if(slidingView == null)
        {
            return;
        }

        if (slidingView.getY() <= -slidingView.getHeight() && slidingView.getY() != 0) {
            if (Math.abs(dy) > animateInThreshold) {
                showHeader();
            }
        } else if (slidingView.getY() < 0) {
            slidingView.setY(Math.min(0,slidingView.getY() - dy));
        }
    }

    /**
     * Stores the header and its calendar. After each layout of the header, the spacer is resized
     * to the header's height plus top padding converted from dp, so list rows start just below it.
     */
    public void bindHeader(View header, ICalendar calendar) {
        this.slidingView = header;
        this.calendar = calendar;
        final float paddingTop = getItemElementPaddingTop();
        header.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                listHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.getHeight() + deviceUtils.dpToPx(paddingTop)));
            }
        });
    }

    private float getItemElementPaddingTop() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 8 : 3.4f);
    }

    public void setDistanceLabelType(DistanceLabelType _type) {
        mLabelType = _type;
        adapter.setDistanceLabelType(mLabelType);
    }

    public void setFilterSearch(boolean filterSearch) {
        mNoHotelResultsView.setFilterSearch(filterSearch);
    }

    /**
     * Turns marker-click mode off and turns top-jumping back on. It then moves the list and the
     * header to the top and calls the adapter's refreshRelay with null.
     */
    public void resetState() {
        mIsMarkerClick = false;
        headerAllowed = true;
        resetToTop();
        adapter.refreshRelay.call(null);
    }

    /**
     * Example: with 20 adapter items, a last visible position of 19 meets 19 >= 19 and requests a
     * page; loadMore still checks canLoadMore.
     */
    public void loadMoreIfNeeded() {
        if (getLastVisiblePosition() >= adapter.getItemCount() - 1) {
            loadMore();
        }
    }

    public void refreshList(boolean isToShowList) {
        refreshListItems(true, isToShowList);
    }

    /**
     * refreshList is the only caller, and it always passes hasNewItems true. Creates the adapter
     * on first use, or reloads it and stops the placeholder. When hotels or alternatives exist, it
     * shows the list with image preloading, or only hides the no-results view. It jumps to the top
     * while headerAllowed, resetting the header only if isToShowList is true.
     */
    private void refreshListItems(boolean hasNewItems, boolean isToShowList) {
        // CREATE THE LIST
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.reloadItems();
            mDummyV2View.stopLoading();
        }

        updateLoadingState();

        if ((searchManager.getAlternativeHotels().size() > 0 || searchManager.getHotels().size() > 0) && hasNewItems) {
            if (isToShowList) {
                showResults();
                ImagePreloadingUtil.preloadImages(mRecyclerView);
            }
            //Hide the no-results view
            else {
                mNoHotelResultsView.setVisibility(View.GONE);
            }

            //Scroll to top if it was a new search wit new results
            if (headerAllowed) {
                scrollToTop(isToShowList);
            }
        }
    }

    /**
     * Alternatives show while another page can be requested, and are hidden while a request is in
     * flight or when no pages remain.
     */
    private void updateLoadingState() {
        if(canLoadMore()) {
            adapter.setAlternativesVisible(true);
        } else {
            adapter.setAlternativesVisible(false);
        }
    }

    /**
     * Cancels a running slide-in and then plays the slide-out, which lasts 250 ms when the
     * calendar has a selection and 100 ms otherwise; its end listener sets the header's real Y.
     */
    public void hideHeader() {
        if (slideAnimationRunning) {
            slideInAnimation.cancel();
        }
        if (slidingView != null) {
            if (calendar.hasSelection())
                slideOutAnimation.setDuration(250);
            else
                slideOutAnimation.setDuration(100);
            slidingView.startAnimation(slideOutAnimation);
        }
    }

    /**
     * Hides the header. When the spacer row started the scroll partly up, it also runs a scroll
     * animation on the list, built from the row's bottom edge and as long as the slide-out.
     */
    public void scrollToHeaderBottom(View header) {
        if(!slideAnimationRunning) {
            hideHeader();
            if (savedHeaderY < 0) {
                LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                float newY = header.getBottom();
                LinearLayoutManagerScrollAnimation scrollAnimation = new LinearLayoutManagerScrollAnimation(lm, 1, newY);
                scrollAnimation.setDuration(slideOutAnimation.getDuration());
                mRecyclerView.startAnimation(scrollAnimation);
            }
        }
    }

    /**
     * Sets Y to 0 first, then plays the slide-in from one height above, so the header ends in
     * place. It does nothing while a slide runs or when Y is already 0.
     */
    public void showHeader() {
        if (!slideAnimationRunning) {
            if (slidingView != null && slidingView.getY() != 0) {
                slidingView.setY(0);
                slidingView.startAnimation(slideInAnimation);
            }
        }
    }

    public void setMultiRoomHeaders(List<MultiRoom> optimalRoomSetHeaders) {
        multiRoomMessageView.setMultiRooms(adapter, optimalRoomSetHeaders);
    }

    /**
     * Adds the view as an adapter header; the removal in hideMultiRoomHeader is deferred through
     * removeHeaderViewLater.
     */
    public void showMultiRoomHeader() {
        adapter.addHeaderView(multiRoomMessageView);
        mIsMultiRoomHeaderVisible = true;
    }

    public void hideMultiRoomHeader() {
        if (adapter != null) {
            adapter.removeHeaderViewLater(multiRoomMessageView);
            mIsMultiRoomHeaderVisible = false;
        }
    }

    /**
     * False while a page request is in flight; otherwise it is whatever the search manager reports
     * about more hotels.
     */
    private boolean canLoadMore() {
        return loadingMore ? false : searchManager.hasMoreHotels();
    }

    /**
     * Sets loadingMore before asking the client, so later bottom-reached calls do not request
     * again. It tracks a load-more event with the suggestion id and page count, and leaves the
     * result to onRegionSearchResult.
     */
    private void loadMore() {
        if(canLoadMore()){
            if(!adapter.hasMoreHotels()) {
                adapter.setBottomReachedListener(this);
            }

            loadingMore = true;

            trackingClient.trackEvent(0, searchManager.getSuggestionId(), TrackingParameter.LOAD_MORE_HOTELS.intValue(),
                    String.valueOf(searchManager.getPageCount()));

            regionSearchClient.loadNextPage();
        }
    }

    /**
     * EventBus subscriber, active between attach and detach. It hides alternatives, enters the
     * marker-click mode that the next touch ends, and uses the marker id as the list position to
     * scroll to.
     */
    public void onEvent(OnMarkerClick event) {
        mIsMarkerClick = true;
        adapter.setAlternativesVisible(false);
        scrollToItem(event.markerId);
    }

    public void scrollToItem(final int position) {
        scrollTo(position, 0);
    }

    /**
     * Posted so the scroll runs after the current layout pass. Only position is used, and a
     * NullPointerException is logged and not rethrown.
     */
    @Override
    public void scrollTo(final int position, int offset) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    mRecyclerView.scrollToPosition(position);
                } catch (NullPointerException e) {
                    logger.log("Error looking up/setting scrollPosition");
                }
            }
        });
    }

    /**
     * Hides the header and slides the visible rows out, then hides this layout and the list from
     * the end listener of the row at index 0. With no visible rows it hides them at once.
     */
    public void showListAnimated() {
        listAnimationRunning = true;
        hideHeader();
        if(getVisibleListItems().size() == 0){
            hideListView();
        }
        else {
            post(new Runnable() {
                @Override
                public void run() {
                    List<View> visibleListItems = getVisibleListItems();
                    int childCount = visibleListItems.size();
                    for (int i = 0; i < visibleListItems.size(); i++) {
                        View view = visibleListItems.get(i);
                        int totalAnimationTime = 0;
                        int delay = totalAnimationTime * childCount / 12;
                        --childCount;
                        int duration = 0;
                        AnimatorSet animatorSet = AnimatorFactory.createSlideOutAnimator(view, 0, duration);
                        animatorSet.setStartDelay(delay);

                        final boolean lastAnimation = i == 0;
                        animatorSet.addListener(new AnimatorListenerEnd() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (lastAnimation) {
                                    hideListView();
                                }
                            }
                        });

                        animatorSet.start();
                    }
                }
            });
        }
    }

    private void hideListView() {
        listAnimationRunning = false;
        setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Makes the list visible, brings the header back and slides the visible rows in. After the
     * last row's animation ends, it hides the given container and not this layout.
     */
    public void hideWithAnimation(final TouchableFrameLayout listContainer) {
        listAnimationRunning = true;
        mRecyclerView.setVisibility(View.VISIBLE);
        showHeader();
        final List<View> visibleListItems = getVisibleListItems();
        if(visibleListItems.size() == 0){
            hideLayout(listContainer);
        }
        else {
            for (int i = 0; i < visibleListItems.size(); i++) {
                View view = visibleListItems.get(i);
                int totalAnimationTime = 0;
                int delay = totalAnimationTime * i / 12;

                AnimatorSet inAnimatorSet = AnimatorFactory.createSlideInAnimator(view, 0, 0);
                inAnimatorSet.setStartDelay(delay);

                final boolean lastAnimation = i == visibleListItems.size() - 1;
                inAnimatorSet.addListener(new AnimatorListenerEnd() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (lastAnimation) {
                            hideLayout(listContainer);
                        }
                    }
                });

                inAnimatorSet.start();
            }
        }
    }

    private void hideLayout(TouchableFrameLayout listContainer) {
        listAnimationRunning = false;
        listContainer.setVisibility(View.GONE);
    }

    public boolean isListAnimationRunning() {
        return listAnimationRunning;
    }

    public boolean isScrolling(){
        return scrolling;
    }

    /**
     * Only children the RecyclerView currently has attached are collected, in child order; rows
     * recycled off screen are not children and never appear.
     */
    final List<View> getVisibleListItems() {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                items.add(child);
            }
        }

        return items;
    }

    public void resetToTop() {
        scrollToTop(true);
    }

    /**
     * Jumps without animation, and resets the header's Y only when asked to and a header is bound.
     */
    public void scrollToTop(boolean isToShowHeader) {
        mRecyclerView.scrollToPosition(0);
        if(isToShowHeader && slidingView != null){
            slidingView.setY(0);
        }
    }


    // ==============================================
    // region - HelperMethods
    // ==============================================

    private void showResults() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoHotelResultsView.setVisibility(View.GONE);
    }


    /***************************************
     * PUBLIC METHODS
     ***************************************/
    public void reloadResults() {
        showResults();
        adapter.resetHotels();
        adapter.setAlternativesVisible(true);
    }

    /**
     * Empties the list and starts the placeholder via clearResults, then swaps the list for the
     * no-results view.
     */
    public void showNoResults() {
        clearResults();
        mNoHotelResultsView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /***************************************
     * OVERRIDDEN METHODS
     ***************************************/
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        for (View v: getVisibleListItems()) {
            v.clearAnimation();
        }
        mRecyclerView.clearAnimation();
    }

    @Override
    public void onRegionSearchRedirect(String _redirect) {
        // A redirect ends the pending page request, so canLoadMore can return true again.
        loadingMore = false;
    }

    @Override
    public void onRegionSearchStarted() {

    }

    @Override
    public void onHotelsCountChanged(int _hotelsCount, boolean _hasMorePages) {

    }

    /**
     * Passes the page to the search manager, then posts the manager's full hotel list on the
     * EventBus. It builds the adapter if missing, or else gives it only the new, non-empty page.
     * Alternatives are hidden once no pages remain, and loadingMore is cleared last.
     */
    @Override
    public void onRegionSearchResult(IRegionSearchResult _searchResult) {
        List<IHotel> hotels = _searchResult.getFilteredHotels();

        searchManager.updateHotels(hotels);
        EventBus.getDefault().post(new HasLoadedMoreItems(searchManager.getHotels()));
        if (adapter == null) {
            setupAdapter();
        }
        else if(hotels.size() > 0) {
            adapter.setHotels(hotels);
        }
        if(!searchManager.hasMoreHotels()) {
            adapter.setAlternativesVisible(false);
        }
        loadingMore = false;
    }

    @Override
    public void onBottomReached() {
        if (canLoadMore()) {
            loadMore();
        }
    }

    /**
     * Keeps the flag in step when the adapter drops the multi-room view itself, so a later save
     * does not restore it.
     */
    @Override
    public void onHeaderViewRemoved(View view) {
        if(view == multiRoomMessageView) {
            mIsMultiRoomHeaderVisible = false;
        }
    }

    /**
     * Fast scrolling brings the header back unless the last item is already on screen.
     */
    @Override
    public void onFastScrollStarted() {
        if((mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition != layoutManager.getItemCount() - 1) {
                showHeader();
            }
        }
    }

    /**
     * When fast scrolling stops anywhere but the first item, the header is hidden again.
     */
    @Override
    public void onFastScrollStopped() {
        if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if(firstVisibleItemPosition != 0){
                hideHeader();
            }
        }
    }
}
