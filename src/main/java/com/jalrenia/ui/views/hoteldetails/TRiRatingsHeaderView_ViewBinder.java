/*
 * Creates the ViewBinding for a header view, whose returned Unbinder clears the bound fields when
 * unbind is called.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TRiRatingsHeaderView_ViewBinder implements ViewBinder<TRiRatingsHeaderView> {
    @Override
    public Unbinder bind(Finder finder, TRiRatingsHeaderView t, Object source) {
        return new TRiRatingsHeaderView_ViewBinding<>(t, finder, source);
    }
}
