/*
 * Fills a hotel list layout with its three child views, the fast-scroll recycler, the no-results
 * view and the dummy loading view, each found in source by id and cast to its type. Unbind nulls
 * all three fields and then the target.
 */
package com.jalrenia.ui.views.hotelresults;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.recyclerview.FastScrollRecyclerView;
import com.jalrenia.youzhan.R;

public class HotelListLayout_ViewBinding<T extends HotelListLayout> implements Unbinder {
  protected T target;

  public HotelListLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", FastScrollRecyclerView.class);
    target.mNoHotelResultsView = finder.findRequiredViewAsType(source, R.id.noResultsView, "field 'mNoHotelResultsView'", NoHotelResultsView.class);
    target.mDummyV2View = finder.findRequiredViewAsType(source, R.id.dummyView, "field 'mDummyV2View'", HotelListDummyV2View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNoHotelResultsView = null;
    target.mDummyV2View = null;

    this.target = null;
  }
}
