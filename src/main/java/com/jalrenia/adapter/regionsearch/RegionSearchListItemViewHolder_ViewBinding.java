/*
 * Finds the click-out button text and the city distance cell in a view holder's view and puts them
 * in its fields, then clears those fields on unbind. Both lookups are optional, so a layout
 * without one of the ids leaves that field null instead of failing.
 */
package com.jalrenia.adapter.regionsearch;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class RegionSearchListItemViewHolder_ViewBinding<T extends RegionSearchListItemViewHolder> implements Unbinder {
  protected T target;

  public RegionSearchListItemViewHolder_ViewBinding(final T target, final Finder finder,
      Object source) {
    this.target = target;

    target.mClickOutButton = finder.findOptionalViewAsType(source, R.id.best_deal_button_text, "field 'mClickOutButton'", TextView.class);
    target.mCityDistanceCell = finder.findOptionalViewAsType(source, R.id.city_distance_cell, "field 'mCityDistanceCell'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClickOutButton = null;
    target.mCityDistanceCell = null;

    this.target = null;
  }
}
