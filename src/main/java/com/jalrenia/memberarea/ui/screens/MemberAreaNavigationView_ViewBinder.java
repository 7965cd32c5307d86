/*
 * Builds a new MemberAreaNavigationView_ViewBinding for each bind call, which fills the target's
 * views from the source and is returned as their Unbinder.
 */
package com.jalrenia.memberarea.ui.screens;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberAreaNavigationView_ViewBinder implements ViewBinder<MemberAreaNavigationView> {
  @Override public Unbinder bind(Finder finder, MemberAreaNavigationView target, Object source) {
    return new MemberAreaNavigationView_ViewBinding<>(target, finder, source);
  }
}
