/*
 * Supplies ButterKnife's binding entry for CurrencyFragment by returning a
 * CurrencyFragment_ViewBinding that binds the target's views from the given source.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CurrencyFragment_ViewBinder implements ViewBinder<CurrencyFragment>
{
    @Override
    public Unbinder bind( Finder finder, CurrencyFragment target, Object source )
    {
        return new CurrencyFragment_ViewBinding<>( target, finder, source );
    }
}
