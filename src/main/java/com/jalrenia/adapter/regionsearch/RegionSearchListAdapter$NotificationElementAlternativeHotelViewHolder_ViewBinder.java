/*
 * Butter Knife ViewBinder for
 * RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder: bind only builds the
 * matching ViewBinding, which does the view lookups and is handed back as the Unbinder.
 */
package com.jalrenia.adapter.regionsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionSearchListAdapter$NotificationElementAlternativeHotelViewHolder_ViewBinder implements ViewBinder<RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RegionSearchListAdapter.NotificationElementAlternativeHotelViewHolder target, Object source) {
        return new RegionSearchListAdapter$NotificationElementAlternativeHotelViewHolder_ViewBinding<>(target, finder, source);
    }
}
