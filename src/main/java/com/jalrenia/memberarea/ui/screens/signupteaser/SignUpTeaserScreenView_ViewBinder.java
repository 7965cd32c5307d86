/*
 * Implements ButterKnife's ViewBinder for SignUpTeaserScreenView. bind hands the target, finder
 * and source to a new SignUpTeaserScreenView_ViewBinding and returns it as the Unbinder.
 */
package com.jalrenia.memberarea.ui.screens.signupteaser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpTeaserScreenView_ViewBinder implements ViewBinder<com.jalrenia.memberarea.ui.screens.signupteaser.SignUpTeaserScreenView> {
  @Override
  public Unbinder bind(Finder finder, com.jalrenia.memberarea.ui.screens.signupteaser.SignUpTeaserScreenView target, Object source) {
    return new com.jalrenia.memberarea.ui.screens.signupteaser.SignUpTeaserScreenView_ViewBinding<>(target, finder, source);
  }
}
