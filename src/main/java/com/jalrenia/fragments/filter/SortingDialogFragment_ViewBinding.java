package com.jalrenia.fragments.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SortingDialogFragment_ViewBinding<T extends SortingDialogFragment> implements Unbinder {
  protected T target;

  public SortingDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    // The dialog builds its own views, so there is nothing to look up.
    this.target = target;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
