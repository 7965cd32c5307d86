/*
 * Connects the views of a MainActivity layout to the activity's fields and click handlers, and
 * undoes that in unbind. The constructor looks up each view by resource id in the given source
 * through the Finder. It stores the views in the target's fields and wraps click handlers in
 * Butter Knife debouncing listeners. The five clickable views are also kept in this object's own
 * fields. unbind nulls the target's fields and detaches every listener; it may run only once, and
 * a second call throws IllegalStateException.
 */
package com.jalrenia.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.NoConnectionErrorView;
import com.jalrenia.ui.views.PositionObservableLinearLayout;
import com.jalrenia.ui.views.TouchInterceptingDrawerLayout;
import com.jalrenia.ui.views.TouchableFrameLayout;
import com.jalrenia.ui.views.calendar.CalendarContainerView;
import com.jalrenia.ui.views.filter.SortingBarView;
import com.jalrenia.ui.views.hotelresults.HotelListLayout;
import com.jalrenia.ui.views.hotelresults.HotelMapElementView;
import com.jalrenia.youzhan.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.mNoConnectionErrorView because unbind clears the target's fields before
   * detaching listeners and still needs this reference.
   */
  private View noConnectionErrorView;

  /**
   * The four room-type entries have no field on the activity, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View roomTypeSelectionSingleView;

  private View roomTypeSelectionDoubleView;

  private View roomTypeSelectionGroupView;

  private View roomTypeSelectionFamilyView;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class fails binding at
   * once. The description string, e.g. "field 'mToolbar'", identifies which member could not be
   * bound. target is final so the anonymous listeners can capture it.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs a listener, with or without an activity field.
    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarDivider = finder.findRequiredView(source, R.id.toolbar_divider, "field 'mToolbarDivider'");
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", TouchInterceptingDrawerLayout.class);
    target.mDrawerLayoutOffView = finder.findRequiredView(source, R.id.drawerLayoutOffView, "field 'mDrawerLayoutOffView'");
    target.mMapInnerShadow = finder.findRequiredView(source, R.id.mapInnerShadow, "field 'mMapInnerShadow'");
    target.mMapTeaser = finder.findRequiredViewAsType(source, R.id.mapTeaser, "field 'mMapTeaser'", HotelMapElementView.class);
    target.mMapHotelRecyclerView = finder.findRequiredViewAsType(source, R.id.vp_hotel_map_elements, "field 'mMapHotelRecyclerView'", RecyclerView.class);
    target.mMapWithShadow = finder.findRequiredViewAsType(source, R.id.mapWithShadow, "field 'mMapWithShadow'", TouchableFrameLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mResultsContainer = finder.findRequiredView(source, R.id.resultsContainer, "field 'mResultsContainer'");
    target.mHotelList = finder.findRequiredViewAsType(source, R.id.listView, "field 'mHotelList'", HotelListLayout.class);
    target.mDealForm = finder.findRequiredViewAsType(source, R.id.dealFormContainer, "field 'mDealForm'", PositionObservableLinearLayout.class);
    target.mRoomTypeSelectionMenu = finder.findRequiredViewAsType(source, R.id.roomTypeSelectionMenu, "field 'mRoomTypeSelectionMenu'", LinearLayout.class);
    target.mCalendarContainerView = finder.findRequiredViewAsType(source, R.id.calendarContainerView, "field 'mCalendarContainerView'", CalendarContainerView.class);
    // The view is fetched untyped so the same instance can receive the listener. castView then
    // checks it is a NoConnectionErrorView before it is stored on the activity.
    view = finder.findRequiredView(source, R.id.noConnectionErrorView, "field 'mNoConnectionErrorView' and method 'onNoConnectionErrorViewClick'");
    target.mNoConnectionErrorView = finder.castView(view, R.id.noConnectionErrorView, "field 'mNoConnectionErrorView'", NoConnectionErrorView.class);
    noConnectionErrorView = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable has run, so a quick double tap reaches onNoConnectionErrorViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoConnectionErrorViewClick();
      }
    });
    target.mPermissionLocationContainer = finder.findRequiredView(source, R.id.permissionLocationContainer, "field 'mPermissionLocationContainer'");
    target.locationPermissionGoToTrivagoSettingsButton = finder.findRequiredView(source, R.id.locationPermissionGoToTrivagoSettingsButton, "field 'locationPermissionGoToTrivagoSettingsButton'");
    target.mSortingBarView = finder.findRequiredViewAsType(source, R.id.sortingBarView, "field 'mSortingBarView'", SortingBarView.class);
    // The room-type entries are bound only for clicks, so the description names just the method.
    view = finder.findRequiredView(source, R.id.roomTypeSelectionMenuSingle, "method 'roomTypeSelected'");
    roomTypeSelectionSingleView = view;
    // The clicked view is passed through, so the one roomTypeSelected handler shared by all four
    // entries receives which entry was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomTypeSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.roomTypeSelectionMenuDouble, "method 'roomTypeSelected'");
    roomTypeSelectionDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomTypeSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.roomTypeSelectionMenuGroup, "method 'roomTypeSelected'");
    roomTypeSelectionGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomTypeSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.roomTypeSelectionMenuFamily, "method 'roomTypeSelected'");
    roomTypeSelectionFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomTypeSelected(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, before the listener views below, which would already be null,
    // are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected while the activity object lives on. Activity
    // code that reads these fields after unbind sees null.
    target.mToolbar = null;
    target.mToolbarDivider = null;
    target.mDrawerLayout = null;
    target.mDrawerLayoutOffView = null;
    target.mMapInnerShadow = null;
    target.mMapTeaser = null;
    target.mMapHotelRecyclerView = null;
    target.mMapWithShadow = null;
    target.mProgressBar = null;
    target.mResultsContainer = null;
    target.mHotelList = null;
    target.mDealForm = null;
    target.mRoomTypeSelectionMenu = null;
    target.mCalendarContainerView = null;
    target.mNoConnectionErrorView = null;
    target.mPermissionLocationContainer = null;
    target.locationPermissionGoToTrivagoSettingsButton = null;
    target.mSortingBarView = null;

    // Each listener captures target, so it is removed. Otherwise the views would keep the activity
    // reachable, and a late click could call into an unbound activity.
    noConnectionErrorView.setOnClickListener(null);
    noConnectionErrorView = null;
    roomTypeSelectionSingleView.setOnClickListener(null);
    roomTypeSelectionSingleView = null;
    roomTypeSelectionDoubleView.setOnClickListener(null);
    roomTypeSelectionDoubleView = null;
    roomTypeSelectionGroupView.setOnClickListener(null);
    roomTypeSelectionGroupView = null;
    roomTypeSelectionFamilyView.setOnClickListener(null);
    roomTypeSelectionFamilyView = null;

    // Set last so the guard at the top catches any further unbind.
    this.target = null;
  }
}
