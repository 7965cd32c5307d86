/*
 * Fills the group's edit text and error label fields through required, typed lookups of their ids
 * in source. It keeps the target so unbind can set both fields back to null.
 */
package com.jalrenia.memberarea.ui.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.ui.views.RHFEditText;

public class ErrorEditTextGroup_ViewBinding<T extends ErrorEditTextGroup> implements Unbinder {
  protected T target;

  public ErrorEditTextGroup_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText = finder.findRequiredViewAsType(source, R.id.error_edit_text_edit_text, "field 'mEditText'", RHFEditText.class);
    target.mErrorTextView = finder.findRequiredViewAsType(source, R.id.error_edit_text_text_view, "field 'mErrorTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works once; the first call clears target, so any later call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mErrorTextView = null;

    this.target = null;
  }
}
