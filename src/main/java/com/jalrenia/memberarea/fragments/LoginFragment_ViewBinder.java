/*
 * Creates the login screen's binding by passing the finder, fragment and view source on to its
 * constructor.
 */
package com.jalrenia.memberarea.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
    @Override
    public Unbinder bind(Finder finder, LoginFragment loginFragment, Object obj) {
        return new LoginFragment_ViewBinding<>(loginFragment, finder, obj);
    }
}
