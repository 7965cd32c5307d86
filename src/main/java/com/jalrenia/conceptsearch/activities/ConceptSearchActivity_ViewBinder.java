/*
 * Lets ButterKnife bind a ConceptSearchActivity: bind creates a ConceptSearchActivity_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.jalrenia.conceptsearch.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConceptSearchActivity_ViewBinder implements ViewBinder<ConceptSearchActivity> {
  @Override
  public Unbinder bind(final Finder finder,
      final ConceptSearchActivity target, Object source) {
    return new ConceptSearchActivity_ViewBinding<>(target, finder, source);
  }
}
