/*
 * Binds the toolbar and license list view onto the license list activity's fields, and nulls them
 * again when unbind is called.
 */
package com.jalrenia.activities;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class LicenseListActivity_ViewBinding<T extends LicenseListActivity> implements Unbinder {
  protected T target;

  public LicenseListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required, so a layout lacking either id or holding another view type fails
    // here, reporting the quoted field.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLicenceList = finder.findRequiredViewAsType(source, R.id.licenseList, "field 'mLicenceList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because this.target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLicenceList = null;

    this.target = null;
  }
}
