/*
 * Butter Knife ViewBinder for RegionSearchListAdapter.HeaderViewHolder: bind does no view lookups
 * itself but builds the matching ViewBinding, which fills the holder's fields and is returned as
 * the Unbinder.
 */
package com.jalrenia.adapter.regionsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionSearchListAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<RegionSearchListAdapter.HeaderViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RegionSearchListAdapter.HeaderViewHolder target, Object source) {
        return new RegionSearchListAdapter$HeaderViewHolder_ViewBinding<>(target, finder, source);
    }
}
