/*
 * Gives ButterKnife the binding for ConceptSearchFilterView: bind creates a ViewBinding that finds
 * the view's fields and wires up its clicks.
 */
package com.jalrenia.conceptsearch.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConceptSearchFilterView_ViewBinder implements ViewBinder<ConceptSearchFilterView> {
  @Override
  public Unbinder bind(Finder finder, ConceptSearchFilterView target, Object source) {
    return new ConceptSearchFilterView_ViewBinding<>(target, finder, source);
  }
}
