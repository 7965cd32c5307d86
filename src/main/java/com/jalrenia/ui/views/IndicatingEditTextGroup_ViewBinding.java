/*
 * Sets the group's indicator, edit text and error text fields by id lookup in the constructor,
 * each lookup required and type-checked, and clears them again in unbind.
 */
package com.jalrenia.ui.views;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class IndicatingEditTextGroup_ViewBinding<T extends IndicatingEditTextGroup> implements Unbinder {
  protected T target;

  public IndicatingEditTextGroup_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted name
    // appears in that message.
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ProgressBar.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", TrivagoAppCompatEditText.class);
    target.mErrorTextView = finder.findRequiredViewAsType(source, R.id.errorTextView, "field 'mErrorTextView'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.editText = null;
    target.mErrorTextView = null;

    this.target = null;
  }
}
