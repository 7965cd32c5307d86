/*
 * Creates the IndicatorButtonGroup_ViewBinding that fills the group's annotated button and
 * indicator fields, returned as the Unbinder.
 */
package com.jalrenia.memberarea.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndicatorButtonGroup_ViewBinder implements ViewBinder<IndicatorButtonGroup> {
  @Override public Unbinder bind(final Finder finder, final IndicatorButtonGroup target, final Object source) {
    return new IndicatorButtonGroup_ViewBinding<>(target, finder, source);
  }
}
