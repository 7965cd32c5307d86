/*
 * Binds the SearchFragment's layout to its fields and click handlers through ButterKnife, and
 * later drops those references. inject looks up each view in source by resource id, casts it to
 * the field's type and stores it on target. For clickable views, it also attaches a
 * DebouncingOnClickListener that forwards the click to a SearchFragment method. reset sets each
 * field that inject assigns back to null. Code such as FreeAddressGeocoderCallback reads these
 * fields, so it relies on inject having run and reset not yet having run.
 */
package com.jalrenia.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrenia.R;
import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.ui.views.IndicatingEditTextGroup;
import com.jalrenia.ui.views.LockableScrollView;
import com.jalrenia.ui.views.RobotoAppCompatEditText;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.filter.FilterOptionsGroup;
import com.jalrenia.ui.views.filter.FilterSeekbarGroup;
import com.jalrenia.ui.views.filter.advanced.AdvancedFilterGroupContainer;

public class SearchFragment$$ViewInjector {
  /**
   * finder abstracts how views are looked up, and source is the object searched, such as an
   * inflated root view. target is final so that the anonymous listeners can capture it and call
   * back into the same fragment when clicked.
   */
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    // This variable is reused for every lookup. Only its value just before each setOnClickListener
    // call matters; the chained assignments further down merely refresh it.
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent. A layout missing any of these views therefore stops injection at that point, and
    // every later field stays unset.
    view = finder.findRequiredView(source, R.id.searchClosePanelButton, "field 'mSearchClosePanelButton' and method 'closeButtonClicked'");
    target.mSearchClosePanelButton = (FloatingActionButton) view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself, so a
    // quick double tap reaches closeButtonClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeButtonClicked();
        }
      });
    // The reset button forwards to resetButtonClicked with no argument, unlike the grouped buttons
    // below, which pass the clicked view.
    view = finder.findRequiredView(source, R.id.resetButton, "field 'mResetButton' and method 'resetButtonClicked'");
    // The cast throws ClassCastException if the layout puts a different view type under this id;
    // the same holds for every cast in this method.
    target.mResetButton = (TrivagoButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetButtonClicked();
        }
      });
    // All four sort buttons share orderTypeViewClicked and pass the clicked view p0, so that
    // handler must tell the order types apart by the view it receives.
    view = finder.findRequiredView(source, R.id.sortByDistanceButton, "field 'mSortByDistanceButton' and method 'orderTypeViewClicked'");
    target.mSortByDistanceButton = (TrivagoButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.orderTypeViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sortByPopularityButton, "field 'mSortByPopularityButton' and method 'orderTypeViewClicked'");
    target.mSortByPopularityButton = (TrivagoButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.orderTypeViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sortByPriceButton, "field 'mSortByPriceButton' and method 'orderTypeViewClicked'");
    target.mSortByPriceButton = (TrivagoButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.orderTypeViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sortByRatingsButton, "field 'mSortByRatingsButton' and method 'orderTypeViewClicked'");
    target.mSortByRatingsButton = (TrivagoButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.orderTypeViewClicked(p0);
        }
      });
    // The five star buttons are kept as plain View fields with no cast, and each one forwards
    // itself to hotelCategoriesViewClicked.
    view = finder.findRequiredView(source, R.id.buttonOneStar, "field 'mButtonOneStar' and method 'hotelCategoriesViewClicked'");
    target.mButtonOneStar = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotelCategoriesViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonTwoStars, "field 'mButtonTwoStars' and method 'hotelCategoriesViewClicked'");
    target.mButtonTwoStars = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotelCategoriesViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonThreeStars, "field 'mButtonThreeStars' and method 'hotelCategoriesViewClicked'");
    target.mButtonThreeStars = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotelCategoriesViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonFourStars, "field 'mButtonFourStars' and method 'hotelCategoriesViewClicked'");
    target.mButtonFourStars = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotelCategoriesViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonFiveStars, "field 'mButtonFiveStars' and method 'hotelCategoriesViewClicked'");
    target.mButtonFiveStars = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotelCategoriesViewClicked(p0);
        }
      });
    // The five rating buttons follow the same pattern as the star buttons: each is stored as a
    // View and calls overallLikingViewClicked with itself.
    view = finder.findRequiredView(source, R.id.buttonRatingOne, "field 'mButtonRatingOne' and method 'overallLikingViewClicked'");
    target.mButtonRatingOne = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.overallLikingViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonRatingTwo, "field 'mButtonRatingTwo' and method 'overallLikingViewClicked'");
    target.mButtonRatingTwo = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.overallLikingViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonRatingThree, "field 'mButtonRatingThree' and method 'overallLikingViewClicked'");
    target.mButtonRatingThree = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.overallLikingViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonRatingFour, "field 'mButtonRatingFour' and method 'overallLikingViewClicked'");
    target.mButtonRatingFour = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.overallLikingViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonRatingFive, "field 'mButtonRatingFive' and method 'overallLikingViewClicked'");
    target.mButtonRatingFive = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.overallLikingViewClicked(p0);
        }
      });
    // The POI views are only stored; no listener is set on them.
    view = finder.findRequiredView(source, R.id.poiContainer, "field 'mPoiContainer'");
    target.mPoiContainer = view;
    // The chained form assigns both the local view and the field in one expression. The local copy
    // is overwritten before it is used again.
    target.mSelectedPoiTextView = (RobotoTextView) (view = finder.findRequiredView(source, R.id.selectedPoiText, "field 'mSelectedPoiTextView'"));
    target.mPoiArrowUp = (ImageView) (view = finder.findRequiredView(source, R.id.poiArrowUp, "field 'mPoiArrowUp'"));
    // Six top option buttons share topOptionClicked, which receives the clicked view to tell them
    // apart.
    view = finder.findRequiredView(source, R.id.buttonTopOptionWifi, "field 'mButtonTopOptionWifi' and method 'topOptionClicked'");
    target.mButtonTopOptionWifi = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topOptionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonTopOptionWellness, "field 'mButtonTopOptionWellness' and method 'topOptionClicked'");
    target.mButtonTopOptionWellness = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topOptionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonTopOptionPets, "field 'mButtonTopOptionPets' and method 'topOptionClicked'");
    target.mButtonTopOptionPets = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topOptionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonTopOptionBeach, "field 'mButtonTopOptionBeach' and method 'topOptionClicked'");
    target.mButtonTopOptionBeach = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topOptionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonTopOptionPool, "field 'mButtonTopOptionPool' and method 'topOptionClicked'");
    target.mButtonTopOptionPool = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topOptionClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonTopOptionBreakfast, "field 'mButtonTopOptionBreakfast' and method 'topOptionClicked'");
    target.mButtonTopOptionBreakfast = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topOptionClicked(p0);
        }
      });
    // These two frame layouts are stored as plain View fields in addition to the wellness and pets
    // buttons bound above.
    target.mFrameLayoutTopOptionWellness = view = finder.findRequiredView(source, R.id.frameLayoutFilterTopOptionsWellness, "field 'mFrameLayoutTopOptionWellness'");
    target.mFrameLayoutTopOptionPets = view = finder.findRequiredView(source, R.id.frameLayoutFilterTopOptionsPets, "field 'mFrameLayoutTopOptionPets'");
    target.mFreeAddressSearchContainer = view = finder.findRequiredView(source, R.id.freeAddressSearchContainer, "field 'mFreeAddressSearchContainer'");
    // The filter groups and seek bar groups are cast to the project's own view types, so the
    // layout must use those classes, or subclasses of them, under these ids.
    target.mHotelCategoriesGroup = (FilterOptionsGroup) (view = finder.findRequiredView(source, R.id.hotelCategoriesGroup, "field 'mHotelCategoriesGroup'"));
    target.mOverallLikingGroup = (FilterOptionsGroup) (view = finder.findRequiredView(source, R.id.overallLikingGroup, "field 'mOverallLikingGroup'"));
    target.mSeekBarGroupPrice = (FilterSeekbarGroup) (view = finder.findRequiredView(source, R.id.seekbarGroupPrice, "field 'mSeekBarGroupPrice'"));
    target.mSeekBarGroupDistance = (FilterSeekbarGroup) (view = finder.findRequiredView(source, R.id.seekbarGroupDistance, "field 'mSeekBarGroupDistance'"));
    // FreeAddressGeocoderCallback stops the animation of this field, clears its focus, sets its
    // text and posts to it, so it must be bound before any geocoder result comes back.
    target.mFreeAddressSearchEditTextGroup = (IndicatingEditTextGroup) (view = finder.findRequiredView(source, R.id.indicatingEditTextGroup, "field 'mFreeAddressSearchEditTextGroup'"));
    target.mHotelNameSearchEditText = (RobotoAppCompatEditText) (view = finder.findRequiredView(source, R.id.searchFragmentHotelNameSearchEditText, "field 'mHotelNameSearchEditText'"));
    target.mFreeAddressSearchMagnifierIcon = view = finder.findRequiredView(source, R.id.searchFragmentFreeAddressSearchMagnifierIcon, "field 'mFreeAddressSearchMagnifierIcon'");
    // Each search field has a magnifier icon kept without a listener and a clear icon wired to a
    // reset method: resetFreeAddress here and resetHotelName below.
    view = finder.findRequiredView(source, R.id.searchFragmentFreeAddressSearchClearIcon, "field 'mFreeAddressSearchClearIcon' and method 'resetFreeAddress'");
    target.mFreeAddressSearchClearIcon = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetFreeAddress();
        }
      });
    // Like the free address magnifier, the hotel name magnifier has no listener.
    target.mHotelNameSearchMagnifierIcon = view = finder.findRequiredView(source, R.id.searchFragmentHotelNameSearchMagnifierIcon, "field 'mHotelNameSearchMagnifierIcon'");
    view = finder.findRequiredView(source, R.id.searchFragmentHotelNameSearchClearIcon, "field 'mHotelNameSearchClearIcon' and method 'resetHotelName'");
    target.mHotelNameSearchClearIcon = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetHotelName();
        }
      });
    // mLockableScrollView and mRootView together drive scrollToFreeAddressSearch. The root view's
    // height sets the visible limit, and the scroll view moves by the amount of overflow.
    target.mLockableScrollView = (LockableScrollView) (view = finder.findRequiredView(source, R.id.searchLockableScrollView, "field 'mLockableScrollView'"));
    target.mRootView = (LinearLayout) (view = finder.findRequiredView(source, R.id.searchRootFrameLayout, "field 'mRootView'"));
    target.mAdvancedFilterGroupContainer = (AdvancedFilterGroupContainer) (view = finder.findRequiredView(source, R.id.advancedFilterGroupContent, "field 'mAdvancedFilterGroupContainer'"));
    // Only the image is kept here; the click handler for settings is attached to settingsLayout, a
    // separate view.
    target.mSettingsImageView = (ImageView) (view = finder.findRequiredView(source, R.id.settingsImageView, "field 'mSettingsImageView'"));
    // settingsLayout gets a listener but no field, so reset has nothing to clear for it and the
    // listener stays with the view.
    view = finder.findRequiredView(source, R.id.settingsLayout, "method 'onSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSettingsClick();
        }
      });
  }

  /**
   * Nulls the fragment's references to the bound views, one assignment per field set in inject, 42
   * in all. Listeners attached in inject remain on the views themselves; only the fragment's
   * fields are dropped. After this call, any handler that reads these fields, such as the geocoder
   * callback, sees null.
   */
  public static void reset(SearchFragment target) {
    target.mSearchClosePanelButton = null;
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
    target.mButtonRatingOne = null;
    target.mButtonRatingTwo = null;
    target.mButtonRatingThree = null;
    target.mButtonRatingFour = null;
    target.mButtonRatingFive = null;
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
    target.mOverallLikingGroup = null;
    target.mSeekBarGroupPrice = null;
    target.mSeekBarGroupDistance = null;
    // This field, together with mLockableScrollView and mRootView, is what
    // FreeAddressGeocoderCallback reads.
    target.mFreeAddressSearchEditTextGroup = null;
    target.mHotelNameSearchEditText = null;
    target.mFreeAddressSearchMagnifierIcon = null;
    target.mFreeAddressSearchClearIcon = null;
    target.mHotelNameSearchMagnifierIcon = null;
    target.mHotelNameSearchClearIcon = null;
    target.mLockableScrollView = null;
    target.mRootView = null;
    target.mAdvancedFilterGroupContainer = null;
    target.mSettingsImageView = null;
  }
}
