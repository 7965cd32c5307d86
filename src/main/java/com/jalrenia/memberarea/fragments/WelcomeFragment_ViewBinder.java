/*
 * Creates the welcome screen's binding from the finder, fragment and view source.
 */
package com.jalrenia.memberarea.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeFragment_ViewBinder implements ViewBinder<WelcomeFragment> {
    @Override
    public Unbinder bind(Finder finder, WelcomeFragment welcomeFragment, Object obj) {
        return new WelcomeFragment_ViewBinding<>(welcomeFragment, finder, obj);
    }
}
