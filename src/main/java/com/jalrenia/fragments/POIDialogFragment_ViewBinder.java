/*
 * Supplies ButterKnife's binding entry for POIDialogFragment by returning a
 * POIDialogFragment_ViewBinding built from the target and source.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class POIDialogFragment_ViewBinder implements ViewBinder<POIDialogFragment>
{
    @Override
    public Unbinder bind( Finder finder, POIDialogFragment target, Object source )
    {
        return new POIDialogFragment_ViewBinding<>( target, finder, source );
    }
}
