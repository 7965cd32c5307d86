/*
 * Binds the hotel details container's views into the fragment's fields and wires four click
 * targets, then undoes all of it in unbind. The constructor looks up each view from the source
 * with Butter Knife's finder. It keeps the clicked views in its own fields, so unbind can clear
 * their listeners after nulling the fragment's view fields. A second unbind throws.
 */
package com.jalrenia.fragments.hoteldetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.booking.rtlviewpager.RtlViewPager;
import com.jalrenia.ui.views.TouchInterceptingFrameLayout;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.hoteldetails.HotelDetailFragmentToolbar;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsFrameLayout;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsGalleryPagerLayout;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabLayout;
import com.jalrenia.ui.views.hoteldetails.StickyClickoutButton;
import com.jalrenia.youzhan.R;

public class HotelDetailsContainerFragment_ViewBinding<T extends HotelDetailsContainerFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View detailsMapsTabView;

  private View errorContainerView;

  private View detailsHotelTabView;

  private View detailsRatingsTabView;

  public HotelDetailsContainerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mHotelDetailsGalleryPagerLayout = finder.findRequiredViewAsType(source, R.id.gallery_pager_layout, "field 'mHotelDetailsGalleryPagerLayout'", HotelDetailsGalleryPagerLayout.class);
    target.mDetailsMainContentContainer = finder.findRequiredViewAsType(source, R.id.hotel_main_content_container, "field 'mDetailsMainContentContainer'", HotelDetailsFrameLayout.class);
    target.mDetailsPaneLayout = finder.findRequiredViewAsType(source, R.id.frame_layout_hotel_content, "field 'mDetailsPaneLayout'", TouchInterceptingFrameLayout.class);
    target.mDetailsViewPager = finder.findRequiredViewAsType(source, R.id.pager_hotel_details, "field 'mDetailsViewPager'", RtlViewPager.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.hotel_details_toolbar, "field 'mToolbar'", HotelDetailFragmentToolbar.class);
    target.mDetailsTabs = finder.findRequiredViewAsType(source, R.id.containerDetailsTabs, "field 'mDetailsTabs'", HotelDetailsTabLayout.class);
    // The maps tab is both a field and a click target, so it is found once and then cast
    // separately.
    view = finder.findRequiredView(source, R.id.textViewDetailsMaps, "field 'mDetailsMapsTab' and method 'tabClicked'");
    target.mDetailsMapsTab = finder.castView(view, R.id.textViewDetailsMaps, "field 'mDetailsMapsTab'", TrivagoTextView.class);
    detailsMapsTabView = view;
    // Butter Knife's debouncing listener ignores clicks that follow too closely on another one,
    // then passes the clicked view to tabClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClicked(p0);
      }
    });
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressbar_hotel_details, "field 'mProgressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.layoutToast, "field 'mErrorContainer' and method 'errorContainerClicked'");
    // No cast here, because the error container field is a plain View.
    target.mErrorContainer = view;
    errorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the tab handler, this handler takes no view argument.
        target.errorContainerClicked();
      }
    });
    target.mErrorProgressBar = finder.findRequiredViewAsType(source, R.id.progressbar_error, "field 'mErrorProgressBar'", ProgressBar.class);
    target.mNoPhotosAvailableView = finder.findRequiredViewAsType(source, R.id.image_no_photos_available, "field 'mNoPhotosAvailableView'", ImageView.class);
    target.mHeroOverlay = finder.findRequiredView(source, R.id.view_hero_overlay, "field 'mHeroOverlay'");
    target.mStickyClickoutButton = finder.findRequiredViewAsType(source, R.id.details_sticky_clickout_button, "field 'mStickyClickoutButton'", StickyClickoutButton.class);
    // The hotel and ratings tabs have no fields. They are bound only for tabClicked, which
    // receives the clicked view, as the maps tab does.
    view = finder.findRequiredView(source, R.id.textViewDetailsHotel, "method 'tabClicked'");
    detailsHotelTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textViewDetailsRatings, "method 'tabClicked'");
    detailsRatingsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the bound views.
    target.mHotelDetailsGalleryPagerLayout = null;
    target.mDetailsMainContentContainer = null;
    target.mDetailsPaneLayout = null;
    target.mDetailsViewPager = null;
    target.mToolbar = null;
    target.mDetailsTabs = null;
    target.mDetailsMapsTab = null;
    target.mProgressBar = null;
    target.mErrorContainer = null;
    target.mErrorProgressBar = null;
    target.mNoPhotosAvailableView = null;
    target.mHeroOverlay = null;
    target.mStickyClickoutButton = null;

    // The constructor set a listener on each of these four views, so all four are non-null here
    // and are detached before being dropped.
    detailsMapsTabView.setOnClickListener(null);
    detailsMapsTabView = null;
    errorContainerView.setOnClickListener(null);
    errorContainerView = null;
    detailsHotelTabView.setOnClickListener(null);
    detailsHotelTabView = null;
    detailsRatingsTabView.setOnClickListener(null);
    detailsRatingsTabView = null;

    this.target = null;
  }
}
