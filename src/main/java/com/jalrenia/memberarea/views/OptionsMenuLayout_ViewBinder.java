/*
 * Creates the ButterKnife binding for an OptionsMenuLayout and returns it as the Unbinder that
 * later clears the bound fields.
 */
package com.jalrenia.memberarea.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OptionsMenuLayout_ViewBinder implements ViewBinder<OptionsMenuLayout> {
  @Override
  public Unbinder bind(Finder finder, final OptionsMenuLayout target, Object source) {
    return new OptionsMenuLayout_ViewBinding<>(target, finder, source);
  }
}
