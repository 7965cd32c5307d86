/*
 * Binds the toolbar and license text view from the details layout onto the activity's fields, and
 * clears those fields again in unbind.
 */
package com.jalrenia.activities;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class LicenseDetailsActivity_ViewBinding<T extends LicenseDetailsActivity> implements Unbinder {
  protected T target;

  public LicenseDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class; a missing or mistyped
    // view fails here, naming the quoted field.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLicenseContentTextView = finder.findRequiredViewAsType(source, R.id.licenseContentTextView, "field 'mLicenseContentTextView'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once, since this.target is nulled below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLicenseContentTextView = null;

    this.target = null;
  }
}
