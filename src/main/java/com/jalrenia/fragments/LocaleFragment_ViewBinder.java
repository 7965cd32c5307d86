/*
 * Supplies ButterKnife's binding entry for LocaleFragment by returning a
 * LocaleFragment_ViewBinding built from the target and source.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocaleFragment_ViewBinder implements ViewBinder<LocaleFragment>
{
    @Override
    public Unbinder bind( Finder finder, LocaleFragment target, Object source )
    {
        return new LocaleFragment_ViewBinding<>( target, finder, source );
    }
}
