/*
 * Binding entry for the dashboard fragment: it creates the binding that fills the fragment's view
 * fields and is later used to clear them.
 */
package com.jalrenia.memberarea.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DashboardFragment_ViewBinder implements ViewBinder<DashboardFragment> {
  @Override public Unbinder bind(Finder finder, DashboardFragment target, Object source) {
    return new DashboardFragment_ViewBinding<>(target, finder, source);
  }
}
