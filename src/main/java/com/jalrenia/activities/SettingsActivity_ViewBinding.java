/*
 * Binds the settings toolbar and the fragment container onto the activity's fields, and clears
 * them again in unbind.
 */
package com.jalrenia.activities;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  public SettingsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required, so a layout without either id or with a different view type fails
    // here, naming the quoted field.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.content = finder.findRequiredViewAsType(source, R.id.settings_content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because this.target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.content = null;

    this.target = null;
  }
}
