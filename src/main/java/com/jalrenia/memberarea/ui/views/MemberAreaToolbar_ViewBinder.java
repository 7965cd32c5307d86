/*
 * Creates the MemberAreaToolbar_ViewBinding that fills the toolbar's title and close label fields,
 * returned as the Unbinder.
 */
package com.jalrenia.memberarea.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberAreaToolbar_ViewBinder implements ViewBinder<MemberAreaToolbar> {
  @Override public Unbinder bind(final Finder finder, final MemberAreaToolbar target, final Object source) {
    return new MemberAreaToolbar_ViewBinding<>(target, finder, source);
  }
}
