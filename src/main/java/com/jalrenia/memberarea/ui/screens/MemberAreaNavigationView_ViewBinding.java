/*
 * Fills a MemberAreaNavigationView's container and toolbar fields with views looked up by id in
 * the source; both lookups are required, so a missing view fails the binding. The binding keeps
 * the target so that unbind can set those fields back to null.
 */
package com.jalrenia.memberarea.ui.screens;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.memberarea.ui.views.MemberAreaToolbar;

public class MemberAreaNavigationView_ViewBinding<T extends MemberAreaNavigationView> implements Unbinder {
  protected T target;

  public MemberAreaNavigationView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mContainerView = finder.findRequiredViewAsType(source, R.id.memberAreaNavigationViewContainer, "field 'mContainerView'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.memberAreaNavigationViewToolbar, "field 'mToolbar'", MemberAreaToolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbind clears target at the end, so a second call on the same binding finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainerView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
