/*
 * Lets ButterKnife bind a ConceptSearchDestinationView by creating a
 * ConceptSearchDestinationView_ViewBinding for it; the caller keeps the returned Unbinder to clear
 * the bindings later.
 */
package com.jalrenia.conceptsearch.destination;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConceptSearchDestinationView_ViewBinder implements ViewBinder<ConceptSearchDestinationView> {
  @Override
  public Unbinder bind(Finder finder, ConceptSearchDestinationView target, Object source) {
    return new ConceptSearchDestinationView_ViewBinding<>(target, finder, source);
  }
}
