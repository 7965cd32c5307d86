/*
 * Butter Knife entry point: binding an IndicatingEditTextGroup creates a ViewBinding that looks up
 * its views in the given source.
 */
package com.jalrenia.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndicatingEditTextGroup_ViewBinder implements ViewBinder<IndicatingEditTextGroup> {
  @Override
  public Unbinder bind(Finder finder, IndicatingEditTextGroup target, Object source) {
    return new IndicatingEditTextGroup_ViewBinding<>(target, finder, source);
  }
}
