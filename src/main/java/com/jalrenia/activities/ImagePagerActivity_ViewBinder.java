/*
 * ButterKnife entry point for ImagePagerActivity: bind creates the binding that fills the
 * activity's view fields from source.
 */
package com.jalrenia.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImagePagerActivity_ViewBinder implements ViewBinder<ImagePagerActivity> {
  @Override
  public Unbinder bind(Finder $finder, ImagePagerActivity target, Object source) {
    return new ImagePagerActivity_ViewBinding<>(target, $finder, source);
  }
}
