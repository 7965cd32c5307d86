/*
 * Binds the views of a TopFiltersFragment layout to the fragment's fields and wires their click
 * handlers, then undoes both in unbind. The constructor looks up each view by resource id in
 * source through the Butter Knife Finder and assigns it to a fragment field. Clickable views also
 * get a debouncing listener that calls a fragment method. unbind must follow construction and may
 * run once: it nulls every bound field, detaches each listener and drops the target, and a second
 * call throws.
 */
package com.jalrenia.fragments.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.ui.views.IndicatingEditTextGroup;
import com.jalrenia.ui.views.LockableScrollView;
import com.jalrenia.ui.views.TrivagoAppCompatEditText;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.filter.FilterOptionsGroup;
import com.jalrenia.ui.views.filter.FilterSeekbarGroup;
import com.jalrenia.ui.views.filter.OverallLikingsFilterView;
import com.jalrenia.ui.views.filter.TopOptionTrivagoTextView;
import com.jalrenia.youzhan.R;

/**
 * One instance per bind; the type parameter lets a subclass of TopFiltersFragment be bound with
 * the same field assignments.
 */
public class TopFiltersFragment_ViewBinding<T extends TopFiltersFragment> implements Unbinder {
    /**
     * The bound fragment, non-null from construction until unbind; unbind uses null here to detect
     * that bindings were already cleared.
     */
    protected T target;

    /**
     * Views that carry a click listener are also held here. unbind nulls the fragment's fields
     * before it detaches listeners, so it needs these references to reach the views.
     */
    private View resetButtonView;

    private View sortByDistanceButtonView;

    private View sortByPopularityButtonView;

    private View sortByPriceButtonView;

    private View sortByRatingsButtonView;

    private View buttonOneStarView;

    private View buttonTwoStarsView;

    private View buttonThreeStarsView;

    private View buttonFourStarsView;

    private View buttonFiveStarsView;

    private View topOptionWifiView;

    private View topOptionWellnessView;

    private View topOptionPetsView;

    private View topOptionBeachView;

    private View topOptionPoolView;

    private View topOptionBreakfastView;

    private View hotelNameSearchClearIconView;

    private View freeAddressSearchClearIconView;

    /**
     * Runs every lookup eagerly in layout order. target is final so the anonymous listeners below
     * can capture it and call back into the fragment.
     */
    public TopFiltersFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view: it holds the lookup result long enough to assign the
        // field, store the unbind reference and attach the listener.
        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in the message. Because lookups run in order, a missing view stops the
        // constructor with earlier fields already set on the target and no binding returned to
        // clear them.
        view = finder.findRequiredView(source, R.id.resetButton, "field 'mResetButton' and method 'resetButtonClicked'");
        // castView checks the found view against the button class and fails with the field
        // description if the layout holds another type. mResetButton is typed, while
        // resetButtonView keeps the raw View.
        target.mResetButton = finder.castView(view, R.id.resetButton, "field 'mResetButton'", TrivagoButton.class);
        resetButtonView = view;
        // DebouncingOnClickListener disables itself on a click and re-enables on the next
        // main-thread pass, so a quick double tap calls resetButtonClicked once. The flag is
        // shared across debouncing listeners, so a tap on another bound button in that same pass
        // is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetButtonClicked();
            }
        });
        // The four sort buttons share orderTypeViewClicked, and the clicked view p0 is the only
        // thing that tells their calls apart.
        view = finder.findRequiredView(source, R.id.sortByDistanceButton, "field 'mSortByDistanceButton' and method 'orderTypeViewClicked'");
        target.mSortByDistanceButton = finder.castView(view, R.id.sortByDistanceButton, "field 'mSortByDistanceButton'", TrivagoButton.class);
        sortByDistanceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderTypeViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sortByPopularityButton, "field 'mSortByPopularityButton' and method 'orderTypeViewClicked'");
        target.mSortByPopularityButton = finder.castView(view, R.id.sortByPopularityButton, "field 'mSortByPopularityButton'", TrivagoButton.class);
        sortByPopularityButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderTypeViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sortByPriceButton, "field 'mSortByPriceButton' and method 'orderTypeViewClicked'");
        target.mSortByPriceButton = finder.castView(view, R.id.sortByPriceButton, "field 'mSortByPriceButton'", TrivagoButton.class);
        sortByPriceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderTypeViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sortByRatingsButton, "field 'mSortByRatingsButton' and method 'orderTypeViewClicked'");
        target.mSortByRatingsButton = finder.castView(view, R.id.sortByRatingsButton, "field 'mSortByRatingsButton'", TrivagoButton.class);
        sortByRatingsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.orderTypeViewClicked(p0);
            }
        });
        // Star buttons are assigned without castView, so their fields take a plain View and any
        // view type in the layout is accepted. All five share hotelCategoriesViewClicked, which
        // receives the clicked view.
        view = finder.findRequiredView(source, R.id.buttonOneStar, "field 'mButtonOneStar' and method 'hotelCategoriesViewClicked'");
        target.mButtonOneStar = view;
        buttonOneStarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotelCategoriesViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonTwoStars, "field 'mButtonTwoStars' and method 'hotelCategoriesViewClicked'");
        target.mButtonTwoStars = view;
        buttonTwoStarsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotelCategoriesViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonThreeStars, "field 'mButtonThreeStars' and method 'hotelCategoriesViewClicked'");
        target.mButtonThreeStars = view;
        buttonThreeStarsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotelCategoriesViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonFourStars, "field 'mButtonFourStars' and method 'hotelCategoriesViewClicked'");
        target.mButtonFourStars = view;
        buttonFourStarsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotelCategoriesViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonFiveStars, "field 'mButtonFiveStars' and method 'hotelCategoriesViewClicked'");
        target.mButtonFiveStars = view;
        buttonFiveStarsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotelCategoriesViewClicked(p0);
            }
        });
        // Views without handlers are only assigned, so no extra reference is kept for them and
        // unbind only nulls their fields.
        target.mPoiContainer = finder.findRequiredView(source, R.id.poiContainer, "field 'mPoiContainer'");
        // findRequiredViewAsType combines the required lookup with the same type check castView
        // performs, failing with the field description on a mismatch.
        target.mSelectedPoiTextView = finder.findRequiredViewAsType(source, R.id.selectedPoiText, "field 'mSelectedPoiTextView'", TrivagoTextView.class);
        target.mPoiArrowUp = finder.findRequiredViewAsType(source, R.id.poiArrowUp, "field 'mPoiArrowUp'", ImageView.class);
        // The six top-option buttons follow the star pattern: untyped View fields and one shared
        // handler, topOptionClicked, which receives the tapped view.
        view = finder.findRequiredView(source, R.id.buttonTopOptionWifi, "field 'mButtonTopOptionWifi' and method 'topOptionClicked'");
        target.mButtonTopOptionWifi = view;
        topOptionWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topOptionClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonTopOptionWellness, "field 'mButtonTopOptionWellness' and method 'topOptionClicked'");
        target.mButtonTopOptionWellness = view;
        topOptionWellnessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topOptionClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonTopOptionPets, "field 'mButtonTopOptionPets' and method 'topOptionClicked'");
        target.mButtonTopOptionPets = view;
        topOptionPetsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topOptionClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonTopOptionBeach, "field 'mButtonTopOptionBeach' and method 'topOptionClicked'");
        target.mButtonTopOptionBeach = view;
        topOptionBeachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topOptionClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonTopOptionPool, "field 'mButtonTopOptionPool' and method 'topOptionClicked'");
        target.mButtonTopOptionPool = view;
        topOptionPoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topOptionClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonTopOptionBreakfast, "field 'mButtonTopOptionBreakfast' and method 'topOptionClicked'");
        target.mButtonTopOptionBreakfast = view;
        topOptionBreakfastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topOptionClicked(p0);
            }
        });
        // Wellness and pets get extra frame layouts bound here, unlike the other four top options.
        // All six subtitles are bound at the end of the constructor.
        target.mFrameLayoutTopOptionWellness = finder.findRequiredView(source, R.id.frameLayoutFilterTopOptionsWellness, "field 'mFrameLayoutTopOptionWellness'");
        target.mFrameLayoutTopOptionPets = finder.findRequiredView(source, R.id.frameLayoutFilterTopOptionsPets, "field 'mFrameLayoutTopOptionPets'");
        target.mFreeAddressSearchContainer = finder.findRequiredView(source, R.id.freeAddressSearchContainer, "field 'mFreeAddressSearchContainer'");
        target.mHotelCategoriesGroup = finder.findRequiredViewAsType(source, R.id.hotelCategoriesGroup, "field 'mHotelCategoriesGroup'", FilterOptionsGroup.class);
        target.mSeekBarGroupPrice = finder.findRequiredViewAsType(source, R.id.seekbarGroupPrice, "field 'mSeekBarGroupPrice'", FilterSeekbarGroup.class);
        target.mSeekBarGroupDistance = finder.findRequiredViewAsType(source, R.id.seekbarGroupDistance, "field 'mSeekBarGroupDistance'", FilterSeekbarGroup.class);
        // FreeAddressGeocoderCallback reads this group, mRootView and mLockableScrollView through
        // the fragment, so its callbacks rely on these fields being bound.
        target.mFreeAddressSearchEditTextGroup = finder.findRequiredViewAsType(source, R.id.indicatingEditTextGroup, "field 'mFreeAddressSearchEditTextGroup'", IndicatingEditTextGroup.class);
        target.mHotelNameSearchEditText = finder.findRequiredViewAsType(source, R.id.searchFragmentHotelNameSearchEditText, "field 'mHotelNameSearchEditText'", TrivagoAppCompatEditText.class);
        target.mFreeAddressSearchMagnifierIcon = finder.findRequiredView(source, R.id.searchFragmentFreeAddressSearchMagnifierIcon, "field 'mFreeAddressSearchMagnifierIcon'");
        // The clear icon calls resetFreeAddress with no argument; unlike the sort, star and
        // top-option handlers, the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.searchFragmentFreeAddressSearchClearIcon, "field 'mFreeAddressSearchClearIcon' and method 'resetFreeAddress'");
        target.mFreeAddressSearchClearIcon = view;
        freeAddressSearchClearIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetFreeAddress();
            }
        });
        target.mHotelNameSearchMagnifierIcon = finder.findRequiredView(source, R.id.searchFragmentHotelNameSearchMagnifierIcon, "field 'mHotelNameSearchMagnifierIcon'");
        // The hotel-name clear icon mirrors the free-address one, calling resetHotelName without
        // the view.
        view = finder.findRequiredView(source, R.id.searchFragmentHotelNameSearchClearIcon, "field 'mHotelNameSearchClearIcon' and method 'resetHotelName'");
        target.mHotelNameSearchClearIcon = view;
        hotelNameSearchClearIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetHotelName();
            }
        });
        // The geocoder error path compares positions against mRootView's height and scrolls
        // through this view to bring the address group on screen.
        target.mLockableScrollView = finder.findRequiredViewAsType(source, R.id.searchLockableScrollView, "field 'mLockableScrollView'", LockableScrollView.class);
        target.mRootView = finder.findRequiredViewAsType(source, R.id.searchRootLinearLayout, "field 'mRootView'", LinearLayout.class);
        target.mLinearLayoutSorting = finder.findRequiredViewAsType(source, R.id.linearLayoutSorting, "field 'mLinearLayoutSorting'", LinearLayout.class);
        target.mOverallLikingFilterView = finder.findRequiredViewAsType(source, R.id.overallLikingFilterView, "field 'mOverallLikingFilterView'", OverallLikingsFilterView.class);
        target.mSeparatorSortingStars = finder.findRequiredView(source, R.id.separator_sorting_stars, "field 'mSeparatorSortingStars'");
        // Subtitles are bound in a different order from their buttons, with breakfast before pool.
        // The order only affects which missing id is reported first.
        target.mButtonTopOptionWifiSubtitle = finder.findRequiredViewAsType(source, R.id.buttonTopOptionWifiSubtitle, "field 'mButtonTopOptionWifiSubtitle'", TopOptionTrivagoTextView.class);
        target.mButtonTopOptionWellnessSubtitle = finder.findRequiredViewAsType(source, R.id.buttonTopOptionWellnessSubtitle, "field 'mButtonTopOptionWellnessSubtitle'", TopOptionTrivagoTextView.class);
        target.mButtonTopOptionPetsSubtitle = finder.findRequiredViewAsType(source, R.id.buttonTopOptionPetsSubtitle, "field 'mButtonTopOptionPetsSubtitle'", TopOptionTrivagoTextView.class);
        target.mButtonTopOptionBeachSubtitle = finder.findRequiredViewAsType(source, R.id.buttonTopOptionBeachSubtitle, "field 'mButtonTopOptionBeachSubtitle'", TopOptionTrivagoTextView.class);
        target.mButtonTopOptionBreakfastSubtitle = finder.findRequiredViewAsType(source, R.id.buttonTopOptionBreakfastSubtitle, "field 'mButtonTopOptionBreakfastSubtitle'", TopOptionTrivagoTextView.class);
        target.mButtonTopOptionPoolSubtitle = finder.findRequiredViewAsType(source, R.id.buttonTopOptionPoolSubtitle, "field 'mButtonTopOptionPoolSubtitle'", TopOptionTrivagoTextView.class);
    }

    /**
     * Releases everything the constructor bound in two passes: first the fragment's fields, then
     * the listener-bearing views held by this object.
     */
    @Override
    public void unbind() {
        // A local copy so the null check and the field writes below use one reference, even though
        // this.target is cleared at the end.
        T target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references to the layout's views; fragment code
        // that runs after this point sees null views.
        target.mResetButton = null;
        target.mSortByDistanceButton = null;
        target.mSortByPopularityButton = null;
        target.mSortByPriceButton = null;
        target.mSortByRatingsButton = null;
        target.mButtonOneStar = null;
        target.mButtonTwoStars = null;
        target.mButtonThreeStars = null;
        target.mButtonFourStars = null;
        target.mButtonFiveStars = null;
        target.mPoiContainer = null;
        target.mSelectedPoiTextView = null;
        target.mPoiArrowUp = null;
        target.mButtonTopOptionWifi = null;
        target.mButtonTopOptionWellness = null;
        target.mButtonTopOptionPets = null;
        target.mButtonTopOptionBeach = null;
        target.mButtonTopOptionPool = null;
        target.mButtonTopOptionBreakfast = null;
        target.mFrameLayoutTopOptionWellness = null;
        target.mFrameLayoutTopOptionPets = null;
        target.mFreeAddressSearchContainer = null;
        target.mHotelCategoriesGroup = null;
        target.mSeekBarGroupPrice = null;
        target.mSeekBarGroupDistance = null;
        target.mFreeAddressSearchEditTextGroup = null;
        target.mHotelNameSearchEditText = null;
        target.mFreeAddressSearchMagnifierIcon = null;
        target.mFreeAddressSearchClearIcon = null;
        target.mHotelNameSearchMagnifierIcon = null;
        target.mHotelNameSearchClearIcon = null;
        target.mLockableScrollView = null;
        target.mRootView = null;
        target.mLinearLayoutSorting = null;
        target.mOverallLikingFilterView = null;
        target.mSeparatorSortingStars = null;
        target.mButtonTopOptionWifiSubtitle = null;
        target.mButtonTopOptionWellnessSubtitle = null;
        target.mButtonTopOptionPetsSubtitle = null;
        target.mButtonTopOptionBeachSubtitle = null;
        target.mButtonTopOptionBreakfastSubtitle = null;
        target.mButtonTopOptionPoolSubtitle = null;

        // Each anonymous listener holds the target, so detaching it stops the views from keeping
        // the fragment reachable. These eighteen fields are never null here, since the constructor
        // either sets them all or throws before a binding exists.
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
        sortByDistanceButtonView.setOnClickListener(null);
        sortByDistanceButtonView = null;
        sortByPopularityButtonView.setOnClickListener(null);
        sortByPopularityButtonView = null;
        sortByPriceButtonView.setOnClickListener(null);
        sortByPriceButtonView = null;
        sortByRatingsButtonView.setOnClickListener(null);
        sortByRatingsButtonView = null;
        buttonOneStarView.setOnClickListener(null);
        buttonOneStarView = null;
        buttonTwoStarsView.setOnClickListener(null);
        buttonTwoStarsView = null;
        buttonThreeStarsView.setOnClickListener(null);
        buttonThreeStarsView = null;
        buttonFourStarsView.setOnClickListener(null);
        buttonFourStarsView = null;
        buttonFiveStarsView.setOnClickListener(null);
        buttonFiveStarsView = null;
        topOptionWifiView.setOnClickListener(null);
        topOptionWifiView = null;
        topOptionWellnessView.setOnClickListener(null);
        topOptionWellnessView = null;
        topOptionPetsView.setOnClickListener(null);
        topOptionPetsView = null;
        topOptionBeachView.setOnClickListener(null);
        topOptionBeachView = null;
        topOptionPoolView.setOnClickListener(null);
        topOptionPoolView = null;
        topOptionBreakfastView.setOnClickListener(null);
        topOptionBreakfastView = null;
        freeAddressSearchClearIconView.setOnClickListener(null);
        freeAddressSearchClearIconView = null;
        hotelNameSearchClearIconView.setOnClickListener(null);
        hotelNameSearchClearIconView = null;

        // Clearing target last is what makes a repeated unbind hit the exception above.
        this.target = null;
    }
}
