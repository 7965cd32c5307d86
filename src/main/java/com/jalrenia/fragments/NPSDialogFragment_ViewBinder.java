/*
 * Supplies ButterKnife's binding entry for NPSDialogFragment by returning an
 * NPSDialogFragment_ViewBinding that binds its buttons, text view and click handlers.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NPSDialogFragment_ViewBinder implements ViewBinder<NPSDialogFragment>
{
    @Override
    public Unbinder bind( Finder finder, NPSDialogFragment target, Object source )
    {
        return new com.jalrenia.fragments.NPSDialogFragment_ViewBinding<>( target, finder, source );
    }
}
