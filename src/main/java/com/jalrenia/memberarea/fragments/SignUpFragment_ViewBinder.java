/*
 * Creates the sign-up screen's binding, handing the finder, fragment and view source to its
 * constructor.
 */
package com.jalrenia.memberarea.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpFragment_ViewBinder implements ViewBinder<SignUpFragment> {
    @Override
    public Unbinder bind(Finder finder, SignUpFragment signUpFragment, Object obj) {
        return new SignUpFragment_ViewBinding<>(signUpFragment, finder, obj);
    }
}
