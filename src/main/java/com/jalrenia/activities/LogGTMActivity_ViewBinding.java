/*
 * Binds LogGTMActivity's log text view by resource id, type-checked as TrivagoTextView, and clears
 * it on unbind; a second unbind returns early because target is already null.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class LogGTMActivity_ViewBinding<T extends LogGTMActivity> implements Unbinder {
  protected T target;

  public LogGTMActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLogGTMTextView = finder.findRequiredViewAsType(source, R.id.logGTMTextView, "field 'mLogGTMTextView'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      return;
    }

    target.mLogGTMTextView = null;

    this.target = null;
  }
}
