/*
 * ButterKnife entry point for LicenseListActivity: bind creates the binding that fills the
 * activity's view fields from source.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LicenseListActivity_ViewBinder implements ViewBinder<LicenseListActivity> {
  @Override
  public Unbinder bind(Finder $finder, LicenseListActivity target, Object source) {
    return new LicenseListActivity_ViewBinding<>(target, $finder, source);
  }
}
