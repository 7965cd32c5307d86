/*
 * Hands view binding for a FabSearchFragment to FabSearchFragment_ViewBinding, whose returned
 * Unbinder later clears the bound fields.
 */
package com.jalrenia.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FabSearchFragment_ViewBinder implements ViewBinder<FabSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, FabSearchFragment target, Object source) {
    return new FabSearchFragment_ViewBinding<>(target, finder, source);
  }
}
