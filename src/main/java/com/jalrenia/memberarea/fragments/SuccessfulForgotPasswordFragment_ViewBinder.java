/*
 * Builds the binding for the confirmation screen: the finder, fragment and view source go to the
 * binding constructor, and the result is returned as the Unbinder.
 */
package com.jalrenia.memberarea.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuccessfulForgotPasswordFragment_ViewBinder implements ViewBinder<SuccessfulForgotPasswordFragment> {
    @Override
    public Unbinder bind(Finder finder, SuccessfulForgotPasswordFragment successfulForgotPasswordFragment, Object obj) {
        return new SuccessfulForgotPasswordFragment_ViewBinding<>(successfulForgotPasswordFragment, finder, obj);
    }
}
