/*
 * Binds the hotel-list activity's toolbar, collapsing toolbar, main container, recycler view,
 * progress bar and empty-state container from their layout ids, and releases them again on unbind.
 */
package com.jalrenia.memberarea.hotellist;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelListActivity_ViewBinding<T extends HotelListActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequired call fails with the quoted field description if the id is missing or, for
   * the typed calls, if the view has a different class.
   */
  public HotelListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.hotel_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbar = finder.findRequiredViewAsType(source, R.id.hotel_list_collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    // This lookup uses the untyped call, so no class is checked for this field.
    target.mMainContainer = finder.findRequiredView(source, R.id.hotel_list_main_container, "field 'mMainContainer'");
    target.mHotelListRecyclerView = finder.findRequiredViewAsType(source, R.id.hotel_list_recycler_view, "field 'mHotelListRecyclerView'", RecyclerView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.hotel_list_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyHotelListContainer = finder.findRequiredViewAsType(source, R.id.hotel_list_empty_view_container, "field 'mEmptyHotelListContainer'", LinearLayout.class);
  }

  /**
   * After this call the activity's view fields are null and the binding no longer holds the
   * activity.
   */
  @Override
  public void unbind() {
    T target = this.target;

    target.mToolbar = null;
    target.mCollapsingToolbar = null;
    target.mMainContainer = null;
    target.mHotelListRecyclerView = null;
    target.mProgressBar = null;
    target.mEmptyHotelListContainer = null;

    this.target = null;
  }
}
