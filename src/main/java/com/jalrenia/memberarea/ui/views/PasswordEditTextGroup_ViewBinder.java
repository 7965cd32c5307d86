/*
 * Lets ButterKnife bind a PasswordEditTextGroup by returning a new
 * PasswordEditTextGroup_ViewBinding as its Unbinder.
 */
package com.jalrenia.memberarea.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordEditTextGroup_ViewBinder implements ViewBinder<PasswordEditTextGroup> {
  @Override
  public Unbinder bind(Finder finder, PasswordEditTextGroup target, Object source) {
    return new PasswordEditTextGroup_ViewBinding<>(target, finder, source);
  }
}
