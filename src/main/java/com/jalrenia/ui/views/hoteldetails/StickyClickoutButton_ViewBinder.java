/*
 * Creates the binding object that assigns the sticky button's text views to the target and returns
 * it as the Unbinder that clears them.
 */
package com.jalrenia.ui.views.hoteldetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StickyClickoutButton_ViewBinder implements ViewBinder<StickyClickoutButton> {
  @Override
  public Unbinder bind(Finder finder, StickyClickoutButton target, Object source) {
    return new StickyClickoutButton_ViewBinding<>(target, finder, source);
  }
}
