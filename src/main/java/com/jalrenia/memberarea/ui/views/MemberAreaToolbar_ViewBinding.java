/*
 * Connects a MemberAreaToolbar to its title and close text views: the constructor looks up both
 * views by id in the source and assigns them to the target's fields, and unbind clears those
 * fields.
 */
package com.jalrenia.memberarea.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;

public class MemberAreaToolbar_ViewBinding<T extends MemberAreaToolbar> implements Unbinder {
  protected T target;

  public MemberAreaToolbar_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.memberAreaToolbarTitleTextView, "field 'mTitleTextView'", RobotoTextView.class);
    target.mCloseTextView = finder.findRequiredViewAsType(source, R.id.memberAreaToolbarCloseTextView, "field 'mCloseTextView'", RobotoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mCloseTextView = null;

    this.target = null;
  }
}
