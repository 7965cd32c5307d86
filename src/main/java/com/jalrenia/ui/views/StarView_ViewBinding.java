/*
 * Binds four views, found by id in source, into a StarView's fields. On unbind it nulls those
 * fields and the target so the views can be released.
 */
package com.jalrenia.ui.views;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class StarView_ViewBinding<T extends StarView> implements Unbinder {
  protected T target;

  public StarView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups throw if an id is absent from source, so the layout must contain all
    // four ids. The two ImageView lookups also check the view's class.
    target.mContainer = finder.findRequiredView(source, R.id.starsContainer, "field 'mContainer'");
    target.mImageSuperior = finder.findRequiredViewAsType(source, R.id.image_superior, "field 'mImageSuperior'", ImageView.class);
    target.mStars = finder.findRequiredViewAsType(source, R.id.image_stars, "field 'mStars'", ImageView.class);
    target.mStarsLayoutEndPadding = finder.findRequiredView(source, R.id.starsLayoutEndPadding, "field 'mStarsLayoutEndPadding'");
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.mContainer = null;
    target.mImageSuperior = null;
    target.mStars = null;
    target.mStarsLayoutEndPadding = null;
    target = null;
  }
}
