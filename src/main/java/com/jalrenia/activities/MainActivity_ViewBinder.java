/*
 * Lets ButterKnife bind MainActivity's views. bind wraps the activity, the Finder and the source
 * object in a new MainActivity_ViewBinding and returns it as the Unbinder.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
    @Override
    public Unbinder bind(Finder finder, MainActivity mainActivity, Object obj) {
        return new MainActivity_ViewBinding<>(mainActivity, finder, obj);
    }
}
