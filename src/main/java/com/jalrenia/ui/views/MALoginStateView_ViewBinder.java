package com.jalrenia.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * This class resulted from a ButterKnife view binder generation.
 */
public final class MALoginStateView_ViewBinder implements ViewBinder<MALoginStateView>
{
    /**
     * Creates the binding that assigns all five bound fields of the target at once.
     */
    @Override
    public Unbinder bind(final Finder finder, MALoginStateView target, Object source)
    {
        return new MALoginStateView_ViewBinding<>(target, finder, source);
    }
}
