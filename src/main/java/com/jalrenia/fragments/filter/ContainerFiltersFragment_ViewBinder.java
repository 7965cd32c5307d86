/*
 * Creates the binding that wires a ContainerFiltersFragment's views from the given source; the
 * returned Unbinder later releases those references.
 */
package com.jalrenia.fragments.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContainerFiltersFragment_ViewBinder implements ViewBinder<ContainerFiltersFragment> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, final ContainerFiltersFragment target, Object source) {
    return new ContainerFiltersFragment_ViewBinding<>(target, finder, source);
  }
}
