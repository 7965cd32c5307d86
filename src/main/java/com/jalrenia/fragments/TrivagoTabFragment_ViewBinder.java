/*
 * Creates the view binding for a tab fragment by passing the finder, target and source on; the
 * returned Unbinder undoes that binding.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrivagoTabFragment_ViewBinder implements ViewBinder<TrivagoTabFragment> {
  @Override
  public Unbinder bind(final Finder finder, final TrivagoTabFragment target, Object source) {
    return new TrivagoTabFragment_ViewBinding<>(target, finder, source);
  }
}
