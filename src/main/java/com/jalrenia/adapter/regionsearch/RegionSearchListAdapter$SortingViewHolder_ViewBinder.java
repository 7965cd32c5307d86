/*
 * Butter Knife ViewBinder for RegionSearchListAdapter.SortingViewHolder: bind delegates all work
 * to a new ViewBinding and returns it as the Unbinder.
 */
package com.jalrenia.adapter.regionsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionSearchListAdapter$SortingViewHolder_ViewBinder implements ViewBinder<RegionSearchListAdapter.SortingViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RegionSearchListAdapter.SortingViewHolder target, Object source) {
        return new RegionSearchListAdapter$SortingViewHolder_ViewBinding<>(target, finder, source);
    }
}
