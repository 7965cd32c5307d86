/*
 * Fills a PasswordEditTextGroup's toggle label and error edit-text group fields from the source by
 * id; findRequiredViewAsType fails if either view is missing or of another type. unbind nulls both
 * fields and the target.
 */
package com.jalrenia.memberarea.ui.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;

public class PasswordEditTextGroup_ViewBinding<T extends PasswordEditTextGroup> implements Unbinder {
  protected T target;

  public PasswordEditTextGroup_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTogglePasswordTextView = finder.findRequiredViewAsType(source, R.id.password_edit_text_group_toggle_password_text_view, "field 'mTogglePasswordTextView'", RobotoTextView.class);
    target.mErrorEditTextGroup = finder.findRequiredViewAsType(source, R.id.password_edit_text_group_error_edit_text_group, "field 'mErrorEditTextGroup'", ErrorEditTextGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTogglePasswordTextView = null;
    target.mErrorEditTextGroup = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
