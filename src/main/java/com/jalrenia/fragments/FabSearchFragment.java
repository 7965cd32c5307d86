/*
 * Runs a search filter panel that slides up from below the screen and a floating action button
 * (FAB) that moves and changes colour with it. A FAB tap calls openPane, which toggles the panel:
 * openFloatingPane animates it to a computed middle position, and closeFloatingPane sends it back
 * below the root view. While the panel is open, a touch listener on the root container feeds a
 * GestureDetector whose ScrollFlingListener drags, flings or snaps the panel, or scrolls the
 * filter content. mFloatingPanelState and mIsAnimationRunning are shared by all these paths: the
 * state changes only when an animation ends, and gestures are ignored while an animation runs.
 */
package com.jalrenia.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.R;
import com.jalrenia.fragments.bundle.FabSearchFragmentInstanceState;
import com.jalrenia.fragments.filter.ContainerFiltersFragment;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.ui.views.FloatingActionButton;
import com.jalrenia.ui.views.LockableScrollView;
import com.jalrenia.ui.views.TouchInterceptingRelativeLayout;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.listener.AnimatorListenerEnd;

import java.io.Serializable;

/**
 * This fragment shows a floating action button and handles the user interface actions of the
 * search filter panel and the floating action button: opening, closing and dragging the panel
 * as well as dimming the background.
 */
public class FabSearchFragment extends Fragment implements ContainerFiltersFragment.OnFilterChangedListener {

    /**
     * Defines the options for the filter panel's position in floating pane mode.
     * <p/>
     * <ul>
     * <li>BOTTOM - closed, below the visible area</li>
     * <li>MIDDLE - partly open in the middle of the screen</li>
     * <li>TOP - fully open at the top</li>
     * </ul>
     */
    public enum FloatingPanelState implements Serializable {
        BOTTOM,
        MIDDLE,
        TOP
    }

    public static final String TAG = FabSearchFragment.class.getSimpleName();
    /**
     * Flings slower than this, measured in dp per second, do not open or close the panel. For
     * example, at a density of 2, a fling of 1400 px/s is 700 dp/s, so the panel snaps on
     * ACTION_UP instead.
     */
    public static final int MIN_FLING_VELOCITY_IN_DP_PER_SECOND = 800;
    /**
     * Default animation length in milliseconds, used for taps, snapping, colour changes and the
     * back button.
     */
    public static final int FLOATING_PANE_ANIM_DURATION = 300;

    @BindView(R.id.backgroundAndSearchFragmentContainer)
    protected RelativeLayout mBgAndSearchFragmentContainer;

    @BindView(R.id.filterFragmentContainer)
    protected RelativeLayout mSearchFragmentContainer;

    @BindView(R.id.touchInterceptingRootContainer)
    protected TouchInterceptingRelativeLayout mFabRootTouchInterceptingContainer;

    @BindView(R.id.dimBackground)
    protected View mDimBackground;

    @BindView(R.id.fab)
    protected FloatingActionButton mFab;

    private Interpolator mFabInterpolator;
    private GestureDetectorCompat mGestureDetector;

    private TrackingClient mTrackingClient;
    private DeviceUtils mDeviceUtils;

    /**
     * Y position of the panel in the middle state. 0 means it has not been computed yet;
     * openFloatingPane fills it in lazily once layout has run.
     */
    private int mPanelOpenPosition = 0;
    /**
     * Last known map teaser height, kept so closeFloatingPane can send the FAB back above the
     * teaser rather than to its resting spot.
     */
    private int mMapTeaserHeight = 0;

    /**
     * True from the start of any panel animation until its end listener runs. While it is set, the
     * touch listener swallows every event and the gesture callbacks do nothing.
     */
    private boolean mIsAnimationRunning = false;
    private boolean mIsMapTeaserOpen = false;
    private boolean mIsShowingMaps = false;
    /**
     * Set by onScroll when a drag moved the panel or its content, and cleared on ACTION_UP so that
     * only a drag ending without a fling snaps the panel.
     */
    private boolean mIsScrollingPanel = false;

    private FloatingPanelState mFloatingPanelState = FloatingPanelState.BOTTOM;

    private ContainerFiltersFragment mSearchTopOptionsFragment;

    private final View.OnClickListener mFabClickListener = view -> openPane();

    /**
     * Returns true (consumes the touch) except when the panel is closed, so touches pass through
     * to the views underneath while the panel is at BOTTOM. An ACTION_UP is handled here only when
     * no fling consumed it after a drag. The panel then snaps closed if it is below the open
     * position and to the top if it is at or above it.
     */
    private final View.OnTouchListener mContainerViewTouchListener = (view, event) -> {

        boolean result = true;

        // While an animation runs, result stays true, so every touch is eaten and the animation
        // cannot be interrupted.
        if (!mIsAnimationRunning) {
            boolean touchConsumed = mGestureDetector.onTouchEvent(event);

            if ((event.getAction() == MotionEvent.ACTION_UP) && !touchConsumed && mIsScrollingPanel) {
                mIsScrollingPanel = false;

                if (mSearchFragmentContainer.getY() > mPanelOpenPosition) {
                    mTrackingClient.trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "3");
                    closeFloatingPane(FLOATING_PANE_ANIM_DURATION);
                } else {
                    moveToTopWithDuration(FLOATING_PANE_ANIM_DURATION);
                }
            } else {
                if (mFloatingPanelState == FloatingPanelState.BOTTOM) {
                    result = false;
                }
            }
        }

        return result;
    };


    /**
     * Returns a new instance of this fragment.
     *
     * @return FabSearchFragment
     */
    public static FabSearchFragment newInstance() {
        return new FabSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be inflated and bound before initialize, which uses the bound views.
        View contentView = inflater.inflate(R.layout.fragment_fab_search, container, false);
        ButterKnife.bind(this, contentView);
        initialize();

        return contentView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A MIDDLE panel is not restored; it is reset to BOTTOM with the container hidden and
        // colour 0 set on the FAB. A TOP panel is rebuilt without animation.
        if (savedInstanceState != null) {
            final FabSearchFragmentInstanceState instanceState = FabSearchFragmentInstanceState.from(savedInstanceState);

            mFab.setVisibility(instanceState.isFabVisible ? View.VISIBLE : View.GONE);
            mBgAndSearchFragmentContainer.setVisibility(instanceState.isSearchFragmentContainerVisible ? View.VISIBLE : View.GONE);
            mDimBackground.setVisibility(instanceState.isDimmed ? View.VISIBLE : View.INVISIBLE);

            mFab.changeFabToColor(instanceState.fabColor);
            mIsMapTeaserOpen = instanceState.isMapTeaserOpened;
            mFloatingPanelState = instanceState.floatingPanelState;

            switch (mFloatingPanelState) {
                case BOTTOM:
                    mBgAndSearchFragmentContainer.setVisibility(View.GONE);
                    break;
                case MIDDLE:
                    mBgAndSearchFragmentContainer.setVisibility(View.GONE);
                    mFloatingPanelState = FloatingPanelState.BOTTOM;
                    mFab.changeFabToColor(0);
                    break;
                case TOP:
                    // Posted because the FAB has no layout yet at this point, and
                    // moveToTopWithDuration reads mFab.getTop() and getHeight() to place it under
                    // the toolbar.
                    mFab.post(() -> moveToTopWithDuration(0));
                    // A duration of 0 makes the background dim at once, matching the restored TOP
                    // panel.
                    animateDimBackground(0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Captures the visibilities, FAB colour, panel state and teaser flag that
        // onViewStateRestored reads back.
        FabSearchFragmentInstanceState instanceState = new FabSearchFragmentInstanceState();

        instanceState.isFabVisible = mFab.getVisibility() == View.VISIBLE;
        instanceState.fabColor = mFab.getCurrentFabState();
        instanceState.isSearchFragmentContainerVisible = mBgAndSearchFragmentContainer.getVisibility() == View.VISIBLE;
        instanceState.isDimmed = mDimBackground.getVisibility() == View.VISIBLE;
        instanceState.floatingPanelState = mFloatingPanelState;
        instanceState.isMapTeaserOpened = mIsMapTeaserOpen;

        instanceState.appendTo(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Must run after ButterKnife.bind. getSearchTopOptionsFragment sets mSearchTopOptionsFragment
     * during the transaction below, so the listener registration further down finds it non-null.
     */
    private void initialize() {
        mFabRootTouchInterceptingContainer.setOnTouchListener(mContainerViewTouchListener);

        ScrollFlingListener scrollFlingListener = new ScrollFlingListener();
        mGestureDetector = new GestureDetectorCompat(getActivity(), scrollFlingListener);
        // Long press is turned off so that holding a finger still does not interrupt the scroll
        // and fling detection used to drag the panel.
        mGestureDetector.setIsLongpressEnabled(false);

        // Puts the filter fragment into the panel's frame, reusing one found by tag so that it is
        // not duplicated after recreation.
        getActivity().getSupportFragmentManager()
                     .beginTransaction()
                     .replace(R.id.searchFragmentFrameContainer, getSearchTopOptionsFragment(), ContainerFiltersFragment.TAG)
                     .commit();

        mFabInterpolator = new AccelerateDecelerateInterpolator();
        mFab.setClickListeners(mFabClickListener);

        mSearchTopOptionsFragment.setOnFilterChangedListener(this);

        // Only height changes of the root matter here, and only while the panel is at TOP.
        mFabRootTouchInterceptingContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // when the root's height changes while the panel is at the top, reposition panel and fab at the top
            if (bottom != oldBottom && mFloatingPanelState == FloatingPanelState.TOP) {
                moveToTopWithDuration(0);
            }
        });

        setUpDependencies();
    }

    private void setUpDependencies() {
        ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getContext());
        mTrackingClient = apiDependencyConfiguration.getTrackingClient();

        InternalDependencyConfiguration internalDependencyConfiguration = InternalDependencyConfiguration.getInstance(getContext());
        mDeviceUtils = internalDependencyConfiguration.getDeviceUtils();
    }

    /**
     * Starts the panel at the root's height, just below the visible area, and re-enables touch
     * interception, which closeFloatingPane turns off. FAB clicks stay disabled until the slide-in
     * animation ends.
     */
    private void openFloatingPane(long duration) {
        mSearchFragmentContainer.setY(getRootHeight());
        mSearchFragmentContainer.setVisibility(View.VISIBLE);
        mBgAndSearchFragmentContainer.setVisibility(View.VISIBLE);
        mFab.setClickListeners(null);
        mIsAnimationRunning = true;
        mFabRootTouchInterceptingContainer.setOnTouchListener(mContainerViewTouchListener);
        mFabRootTouchInterceptingContainer.setAllowedInterceptTouchEvents(true);
        mSearchTopOptionsFragment.getScrollableView().scrollTo(0, 0);

        // Posted so that the panel and the seek bar group have been laid out before their
        // on-screen location is read.
        mSearchFragmentContainer.post(() -> {

            // calculate where the floating pane will be open on a lazy basis
            if (mPanelOpenPosition == 0) {
                View seekbarPriceDistance = mSearchTopOptionsFragment.getSeekBarGroupPrice();
                int[] seekbarGroupPriceLocation = new int[]{0, 0};
                seekbarPriceDistance.getLocationOnScreen(seekbarGroupPriceLocation);

                // The location is based on the starting point of the seek bar group for the price,
                // so we have to add its height as well.
                mPanelOpenPosition = (2 * getRootHeight()) - seekbarGroupPriceLocation[1] - seekbarPriceDistance.getHeight();
            }

            // move the whole panel
            mSearchFragmentContainer.animate()
                                    .y(mPanelOpenPosition)
                                    .setInterpolator(mFabInterpolator)
                                    .setDuration(duration)
                                    .setListener(new AnimatorListenerEnd() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            mFab.setClickListeners(mFabClickListener);
                                            mIsAnimationRunning = false;
                                            mFloatingPanelState = FloatingPanelState.MIDDLE;
                                        }
                                    })
                                    .start();

            // also move the fab, but never above the toolbar height
            int alignmentY = Math.max(mPanelOpenPosition, getResources().getDimensionPixelSize(R.dimen.toolbar_height));
            float fabTranslation = calculateFabTranslationYForTargetPosition(alignmentY);

            mFab.animate()
                .translationY(fabTranslation)
                .setInterpolator(mFabInterpolator)
                .setDuration(duration)
                .start();

            // The state is still BOTTOM on a fresh open, because it becomes MIDDLE only in the end
            // listener, so the background fades in just once.
            if (mFloatingPanelState == FloatingPanelState.BOTTOM) {
                animateDimBackground(duration);
            }

            mFab.changeButtonToGrey(duration);
            mSearchTopOptionsFragment.getScrollableView().scrollTo(0, 0);
        });
    }

    private void animateDimBackground(final long duration) {
        // fillAfter keeps the fully dimmed alpha after the fade-in ends.
        AlphaAnimation fadeInBackground = new AlphaAnimation(0.0f, 1.0f);
        fadeInBackground.setDuration(duration);
        fadeInBackground.setFillAfter(true);
        mDimBackground.startAnimation(fadeInBackground);
    }

    /**
     * Slides the panel to y = 0 and marks it TOP only when the animation ends. A duration of 0 is
     * used to reposition it instantly after a restore or a layout change.
     */
    private void moveToTopWithDuration(long duration) {
        mFab.setClickListeners(null);
        mIsAnimationRunning = true;
        mSearchFragmentContainer.animate()
                                .y(0f)
                                .setDuration(duration)
                                .setListener(new AnimatorListenerEnd() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mFab.setClickListeners(mFabClickListener);
                                        mIsAnimationRunning = false;
                                        mFloatingPanelState = FloatingPanelState.TOP;
                                    }
                                })
                                .start();

        // move the Fab so its center is at the bottom edge of the toolbar
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // This equals calculateFabTranslationYForTargetPosition(toolbarHeight). For example, a top
        // of 1400, a toolbar of 56 and a height of 112 give -(1400 - 56 + 56) = -1400.
        float fabTranslation = -(mFab.getTop() - toolbarHeight + (mFab.getHeight() / 2));

        mFab.animate()
            .translationY(fabTranslation)
            .setDuration(duration)
            .start();
    }

    /**
     * Closes the floating filter panel.
     *
     * @param duration
     *         the time span of the panel close animation in milliseconds
     */
    public void closeFloatingPane(long duration) {
        // Hides the soft keyboard first, since the filter content is about to slide off screen.
        KeyboardHandler.from(getActivity().getApplicationContext()).hideKeyboardForFragment(FabSearchFragment.this);
        mFab.setClickListeners(null);
        mIsAnimationRunning = true;

        mSearchFragmentContainer.animate()
                                .y(getRootHeight())
                                .setInterpolator(mFabInterpolator)
                                .setDuration(duration)
                                .setListener(new AnimatorListenerEnd() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        mFab.setClickListeners(mFabClickListener);
                                        // Once closed, the root stops listening to and
                                        // intercepting touches, so the screen below gets them
                                        // directly until the panel opens again.
                                        mFabRootTouchInterceptingContainer.setOnTouchListener(null);
                                        mFabRootTouchInterceptingContainer.setAllowedInterceptTouchEvents(false);
                                        mIsAnimationRunning = false;
                                        mFloatingPanelState = FloatingPanelState.BOTTOM;
                                    }
                                })
                                .start();

        // When the map teaser is open in portrait, the FAB returns to the teaser's top edge, using
        // the fixed default duration, instead of its untranslated position.
        if (mIsMapTeaserOpen && mDeviceUtils.isInPortraitOrientation()) {
            animateFabOnMapTeaser(mMapTeaserHeight, FLOATING_PANE_ANIM_DURATION);
        } else {
            mFab.animate()
                .translationY(0)
                .setDuration(duration)
                .setInterpolator(mFabInterpolator)
                .start();
        }

        AlphaAnimation fadeOutBackground = new AlphaAnimation(1.0f, 0.0f);
        fadeOutBackground.setDuration(duration);
        // The fade-out's transformation is not kept after it ends.
        fadeOutBackground.setFillAfter(false);
        mDimBackground.startAnimation(fadeOutBackground);

        mFab.changeButtonToBlue(FLOATING_PANE_ANIM_DURATION);
    }

    private void trackOpenFilter() {
        // Tracking label for the open event: "2" when maps are shown, "1" otherwise.
        String s = mIsShowingMaps ? "2" : "1";
        mTrackingClient.trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_OPEN_TRACKING_EVENT, s);
    }

    /**
     * The root container's height serves as the closed panel position and as the screen height in
     * all the position calculations.
     */
    private int getRootHeight() {
        return mFabRootTouchInterceptingContainer.getHeight();
    }

    /**
     * Determines the duration for an animation depending on the velocity.
     *
     * @param velocity
     *         the velocity for this animation
     * @param currentPosition
     *         the current position of the animated element in the coordinate system
     * @param targetPosition
     *         the target position the element should reach in the coordinate system
     * @return Calculated duration in milliseconds
     */
    private long getAnimDurationForVelocity(float velocity, int currentPosition, int targetPosition) {
        // A velocity of 0 yields an instant (0 ms) animation rather than a division by zero.
        long animDuration;

        if (velocity == 0) {
            animDuration = 0;
        } else {
            // distance by velocity: t = s / v
            int distanceToOpenState = currentPosition - targetPosition;
            // The distance is in pixels and the velocity in pixels per second, so the result is in
            // milliseconds. For example, current 1200, target 1600 and velocity 2000 give abs(-400
            // / 2000 * 1000) = 200 ms. The sign of the distance does not matter because of abs.
            animDuration = Math.abs((long) (distanceToOpenState / velocity * 1000f));
        }

        return animDuration;
    }

    /**
     * Moves the search container and the floating action button by the given offset.
     *
     * @param offsetY
     *         the y offset by which the container and the button should be moved
     */
    private void moveContainerAndFab(float offsetY) {
        // offsetY is the GestureDetector scroll distance, which is positive when the finger moves
        // up, so subtracting it raises the panel. Clamping at 0 keeps the panel from going above
        // the top.
        float searchContainerPosition = mSearchFragmentContainer.getY() - offsetY;
        if (searchContainerPosition < 0) {
            searchContainerPosition = 0;
        }

        mSearchFragmentContainer.setY(searchContainerPosition);

        float fabTranslation = calculateFabTranslationYForTargetPosition(searchContainerPosition);
        // This is the translation that puts the FAB's centre on the toolbar's bottom edge, the
        // same value moveToTopWithDuration uses, so dragging never moves the FAB higher than that.
        float minTranslation = -(mFab.getTop() - getResources().getDimensionPixelSize(R.dimen.toolbar_height) + (mFab.getHeight() / 2));

        if (fabTranslation < minTranslation) {
            fabTranslation = minTranslation;
        }

        mFab.setTranslationY(fabTranslation);
    }

    private float calculateFabTranslationYForTargetPosition(float targetPosition) {
        // Gives the translationY that puts the FAB's vertical centre on targetPosition. For
        // example, a FAB top of 1400, a height of 112 and a target of 1200 give 1200 - 1400 - 56 =
        // -256. The half height uses integer division.
        return targetPosition - mFab.getTop() - (mFab.getHeight() / 2);
    }

    /**
     * Toggles the panel: if it is MIDDLE or TOP, it closes and sends the close event with label
     * "1"; if it is at BOTTOM, it tracks the open and slides the panel in.
     */
    public void openPane() {
        if (mFloatingPanelState != FloatingPanelState.BOTTOM) {
            closeFloatingPane(FLOATING_PANE_ANIM_DURATION);
            mTrackingClient.trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "1");
        } else {
            mSearchFragmentContainer.setVisibility(View.VISIBLE);
            mBgAndSearchFragmentContainer.setVisibility(View.VISIBLE);
            mSearchFragmentContainer.setY(getRootHeight());
            trackOpenFilter();
            openFloatingPane(FLOATING_PANE_ANIM_DURATION);
            // The filter content's own scrolling is turned off. Scrolling of that view is driven
            // from ScrollFlingListener instead.
            mSearchTopOptionsFragment.setScrollingEnabled(false);
        }
    }

    public void onBackPressedWhenOpen() {
        closeFloatingPane(FLOATING_PANE_ANIM_DURATION);
    }

    private ContainerFiltersFragment getSearchTopOptionsFragment() {
        return getSearchFragment(getActivity().getSupportFragmentManager());
    }

    /**
     * Returns the filter fragment, looking it up by its tag or creating it on first use.
     *
     * @param fragmentManager
     *         Fragment manager
     * @return ContainerFiltersFragment
     */
    public ContainerFiltersFragment getSearchFragment(final FragmentManager fragmentManager) {
        // Caches the fragment in a field. A fragment already registered under the tag is reused,
        // and a new one is created only when none is found.
        if (mSearchTopOptionsFragment == null) {
            mSearchTopOptionsFragment = (ContainerFiltersFragment) fragmentManager.findFragmentByTag(ContainerFiltersFragment.TAG);
            if (mSearchTopOptionsFragment == null) {
                mSearchTopOptionsFragment = new ContainerFiltersFragment();
            }
        }
        return mSearchTopOptionsFragment;
    }

    public boolean isFloatingPaneOpen() {
        // Both MIDDLE and TOP count as open.
        return mFloatingPanelState != FloatingPanelState.BOTTOM;
    }

    /**
     * Makes the search floating button (FAB) appear with an animation and set the click listener.
     */
    public void showFabWithAnimation() {
        mFab.animateVisible();
        mFab.setClickListeners(mFabClickListener);
    }

    /**
     * Makes the search floating button (FAB) disappear with an animation and set the click listener to null.
     */
    public void hideFabWithAnimation() {
        // Clicks are removed before the hide animation so the FAB cannot be tapped while it
        // disappears.
        mFab.setClickListeners(null);
        mFab.animateGone();
    }

    public boolean isFabVisible() {
        return mFab.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the information whether the map teaser is open or closed.
     *
     * @param isMapTeaserOpen
     *         {@code true} when the map teaser is open, {@code false} otherwise
     */
    public void setIsMapTeaserOpen(boolean isMapTeaserOpen) {
        mIsMapTeaserOpen = isMapTeaserOpen;
    }

    /**
     * Moves the floating action button to the top of the map teaser in portrait orientation.
     *
     * @param teaserHeight
     *         the height of the map teaser
     * @param duration
     *         the duration of the animation in milliseconds
     */
    public void animateFabOnMapTeaser(int teaserHeight, long duration) {
        // Records the teaser as open and stores its height even in landscape, so a later
        // closeFloatingPane can place the FAB above the teaser.
        mIsMapTeaserOpen = true;
        mMapTeaserHeight = teaserHeight;

        if (mDeviceUtils.isInPortraitOrientation()) {
            // The teaser is taken to occupy the bottom teaserHeight pixels of the root, so its top
            // edge is at rootHeight - teaserHeight. For example, 1600 - 400 = 1200.
            float teaserTop = getRootHeight() - teaserHeight;
            float fabTranslation = calculateFabTranslationYForTargetPosition(teaserTop);

            mFab.animate()
                .translationY(fabTranslation)
                .setDuration(duration)
                .setInterpolator(mFabInterpolator)
                .start();
        }
    }

    public void setMapTeaserHeight(int mapTeaserHeight) {
        mMapTeaserHeight = mapTeaserHeight;
    }

    public void animateFabBackFromMapTeaserPosition() {
        mIsMapTeaserOpen = false;

        // Translation 0 returns the FAB to its laid-out position over 300 ms.
        mFab.animate()
            .translationY(0)
            .setDuration(300)
            .setInterpolator(mFabInterpolator)
            .start();
    }

    public void setShowsMaps(boolean showsMaps) {
        mIsShowingMaps = showsMaps;
    }

    @Override
    public void onFilterChanged(boolean isFilterReset) {
        // A reset always turns the FAB grey. Any other change turns it green only while the panel
        // is open.
        if (isFilterReset) {
            mFab.changeButtonToGrey(FLOATING_PANE_ANIM_DURATION);
        } else if (mFloatingPanelState != FloatingPanelState.BOTTOM) {
            mFab.changeButtonToGreen(FLOATING_PANE_ANIM_DURATION);
        }
    }

    /**
     * Scroll and fling listener for the floating panel. Moves the panel with the gesture; once the panel
     * has reached the top, the filter content is scrolled instead of the panel being moved.
     */
    private class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true marks the scroll as consumed. This also sets mIsScrollingPanel so that
         * the touch listener snaps the panel on ACTION_UP if no fling follows.
         */
        @Override
        public boolean onScroll(MotionEvent motionDownEvent, MotionEvent motionMoveEvent, float distanceX, float distanceY) {
            boolean consumed = false;

            if (!mIsAnimationRunning && mFloatingPanelState != FloatingPanelState.BOTTOM) {
                // The first scroll after the root reports an intercept is skipped and only clears
                // the flag, so that one event does not move the panel.
                if (mFabRootTouchInterceptingContainer.wasIntercepted) {
                    mFabRootTouchInterceptingContainer.wasIntercepted = false;
                } else {
                    boolean isScrollingUp = false;

                    // GestureDetector reports distance as the previous position minus the current
                    // one, so a positive distanceY means the finger moved up.
                    if (distanceY > 0) {
                        isScrollingUp = true;
                    }

                    if (isScrollingUp) {
                        // Moving up raises the panel until its y reaches 0; after that, the
                        // content scrolls and the state becomes TOP.
                        if (mSearchFragmentContainer.getY() > 0) {
                            moveContainerAndFab(distanceY);
                        } else {
                            mSearchTopOptionsFragment.getScrollableView().scrollBy(0, (int) distanceY);
                            mFloatingPanelState = FloatingPanelState.TOP;
                        }
                    } else {
                        // Moving down scrolls the content back first. The panel itself moves down
                        // only once the content is scrolled to its top.
                        if (mSearchTopOptionsFragment.getScrollableView().getScrollY() == 0) {
                            moveContainerAndFab(distanceY);
                        } else {
                            mSearchTopOptionsFragment.getScrollableView().scrollBy(0, (int) distanceY);
                        }
                    }

                    mIsScrollingPanel = true;
                    consumed = true;
                }
            }
            return consumed;
        }

        @Override
        public boolean onFling(MotionEvent motionDownEvent, MotionEvent motionUpEvent, float velocityX, float velocityY) {
            boolean consumed = false;
            if (!mIsAnimationRunning && mFloatingPanelState != FloatingPanelState.BOTTOM) {
                // The threshold is checked in dp per second so that it behaves the same on all
                // screen densities; the direction comes from the sign of the raw pixel velocity.
                float velocityYInDp = Math.abs(mDeviceUtils.pixelsToDensityPoints(velocityY));

                // A positive velocityY is a downward fling.
                if (velocityY > 0) {
                    if (mSearchTopOptionsFragment.getScrollableView().getScrollY() == 0) {
                        if (velocityYInDp >= MIN_FLING_VELOCITY_IN_DP_PER_SECOND) {
                            // The close animation lasts as long as travelling from the panel's
                            // current y to the root's height at the fling speed.
                            long animDuration = getAnimDurationForVelocity(
                                    velocityY,
                                    (int) mSearchFragmentContainer.getY(),
                                    getRootHeight());
                            mTrackingClient.trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "3");
                            closeFloatingPane(animDuration);
                        } else {
                            // A slow fling returns false so that the touch listener's ACTION_UP
                            // handling snaps the panel open or closed instead.
                            return consumed;
                        }
                    } else {
                        ((LockableScrollView) mSearchTopOptionsFragment.getScrollableView()).fling((int) velocityY * -1);
                    }
                } else {
                    // If the panel is already at the top, an upward fling goes to the content,
                    // negated because scroll direction is opposite to finger velocity.
                    if (mSearchFragmentContainer.getY() == 0) {
                        ((LockableScrollView) mSearchTopOptionsFragment.getScrollableView()).fling((int) velocityY * -1);
                    } else {
                        if (velocityYInDp >= MIN_FLING_VELOCITY_IN_DP_PER_SECOND) {
                            // The move-to-top animation lasts as long as travelling from the
                            // current y to 0 at the fling speed.
                            long animDuration = getAnimDurationForVelocity(
                                    velocityY,
                                    (int) mSearchFragmentContainer.getY(),
                                    0);
                            moveToTopWithDuration(animDuration);
                        } else {
                            return consumed;
                        }
                    }
                }
                consumed = true;
            }

            return consumed;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            boolean consumed = false;
            if (!mIsAnimationRunning && mFloatingPanelState != FloatingPanelState.BOTTOM) {

                // A tap above the panel's top edge, on the dimmed area, closes the panel; taps on
                // the panel are not consumed here.
                if (motionEvent.getY() < mSearchFragmentContainer.getY()) {
                    mTrackingClient.trackEvent(0, 0, TrackingParameter.FILTER_OVERLAY_CLOSE_TRACKING_EVENT, "3");
                    closeFloatingPane(FLOATING_PANE_ANIM_DURATION);
                    consumed = true;
                }
            }
            return consumed;
        }
    }
}
