/*
 * Creates the view binding for a suggestion fragment by passing the finder, target and source on;
 * the returned Unbinder undoes that binding.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionFragment_ViewBinder implements ViewBinder<SuggestionFragment> {
  @Override
  public Unbinder bind(final Finder finder, final SuggestionFragment target, Object source) {
    return new SuggestionFragment_ViewBinding<>(target, finder, source);
  }
}
