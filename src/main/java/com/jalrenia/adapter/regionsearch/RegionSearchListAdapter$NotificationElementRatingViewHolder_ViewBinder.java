/*
 * Butter Knife ViewBinder for RegionSearchListAdapter.NotificationElementRatingViewHolder: bind
 * returns a new ViewBinding, which looks up the holder's views and serves as the Unbinder.
 */
package com.jalrenia.adapter.regionsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionSearchListAdapter$NotificationElementRatingViewHolder_ViewBinder implements ViewBinder<RegionSearchListAdapter.NotificationElementRatingViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RegionSearchListAdapter.NotificationElementRatingViewHolder target, Object source) {
        return new RegionSearchListAdapter$NotificationElementRatingViewHolder_ViewBinding<>(target, finder, source);
    }
}
