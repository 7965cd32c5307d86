/*
 * Butter Knife entry point for FloatingActionButton: bind creates the view binding that fills the
 * target's view fields from the source.
 */
package com.jalrenia.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FloatingActionButton_ViewBinder implements ViewBinder<FloatingActionButton> {
  @Override public Unbinder bind(Finder finder, FloatingActionButton target, Object source) {
    return new FloatingActionButton_ViewBinding<>(target, finder, source);
  }
}
