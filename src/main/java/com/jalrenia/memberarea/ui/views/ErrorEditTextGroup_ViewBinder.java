/*
 * Creates the ErrorEditTextGroup_ViewBinding that fills the group's two annotated view fields, and
 * returns it as the Unbinder.
 */
package com.jalrenia.memberarea.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ErrorEditTextGroup_ViewBinder implements ViewBinder<ErrorEditTextGroup> {
  @Override public Unbinder bind(final Finder finder, final ErrorEditTextGroup target, final Object source) {
    return new ErrorEditTextGroup_ViewBinding<>(target, finder, source);
  }
}
