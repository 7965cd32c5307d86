/*
 * Lets ButterKnife bind a TopAmenityItemView by creating a TopAmenityItemView_ViewBinding. Its
 * constructor does the lookups, and it is returned as the Unbinder.
 */
package com.jalrenia.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopAmenityItemView_ViewBinder implements ViewBinder<TopAmenityItemView> {

    @Override
    public Unbinder bind(Finder finder, TopAmenityItemView target, Object source) {
        return new TopAmenityItemView_ViewBinding<>(target, finder, source);
    }
}
