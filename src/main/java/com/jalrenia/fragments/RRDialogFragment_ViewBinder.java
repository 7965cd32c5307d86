/*
 * Entry point through which ButterKnife binds an RRDialogFragment; it only builds the
 * RRDialogFragment_ViewBinding that does the work.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RRDialogFragment_ViewBinder implements ViewBinder<RRDialogFragment> {
    @Override
    public Unbinder bind(final Finder finder, final RRDialogFragment target, final Object source) {
        return new RRDialogFragment_ViewBinding<RRDialogFragment>(target, finder, source);
    }
}
