/*
 * Lets ButterKnife bind a HotelItemViewHolder by creating a HotelItemViewHolder_ViewBinding for
 * the given target, finder and source, which is returned as the Unbinder.
 */
package com.jalrenia.memberarea.hotellist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelItemViewHolder_ViewBinder
        implements ViewBinder<HotelItemViewHolder> {
    @Override public Unbinder bind(Finder finder, HotelItemViewHolder target, Object source) {
        return new HotelItemViewHolder_ViewBinding<>(target, finder, source);
    }
}
