/*
 * ButterKnife entry point for LicenseDetailsActivity: bind creates the binding that fills the
 * activity's view fields from source.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LicenseDetailsActivity_ViewBinder implements ViewBinder<LicenseDetailsActivity> {
  @Override
  public Unbinder bind(Finder $finder, LicenseDetailsActivity target, Object source) {
    return new LicenseDetailsActivity_ViewBinding<>(target, $finder, source);
  }
}
