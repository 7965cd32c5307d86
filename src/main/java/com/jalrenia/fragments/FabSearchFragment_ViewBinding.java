/*
 * Looks up the fragment's floating action button, dim background and container views by id and
 * stores them in the fragment's fields. The returned Unbinder sets those fields back to null.
 */
package com.jalrenia.fragments;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.ui.views.FloatingActionButton;
import com.jalrenia.ui.views.TouchInterceptingRelativeLayout;

public class FabSearchFragment_ViewBinding<T extends FabSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so a missing id or a view of the wrong type makes binding fail
   * rather than leaving a null field.
   */
  public FabSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFab = finder.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mFabRootTouchInterceptingContainer = finder.findRequiredViewAsType(source, R.id.touchInterceptingRootContainer, "field 'mFabRootTouchInterceptingContainer'", TouchInterceptingRelativeLayout.class);
    target.mSearchFragmentContainer = finder.findRequiredViewAsType(source, R.id.filterFragmentContainer, "field 'mSearchFragmentContainer'", RelativeLayout.class);
    target.mDimBackground = finder.findRequiredView(source, R.id.dimBackground, "field 'mDimBackground'");
    target.mBgAndSearchFragmentContainer = finder.findRequiredViewAsType(source, R.id.backgroundAndSearchFragmentContainer, "field 'mBgAndSearchFragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFab = null;
    target.mFabRootTouchInterceptingContainer = null;
    target.mSearchFragmentContainer = null;
    target.mDimBackground = null;
    target.mBgAndSearchFragmentContainer = null;

    this.target = null;
  }
}
