/*
 * Looks up the three child views of a TopAmenityItemView by id, assigns them to its
 * package-private fields, and nulls them again in unbind.
 */
package com.jalrenia.ui.views;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class TopAmenityItemView_ViewBinding<T extends TopAmenityItemView> implements Unbinder {
  protected T target;

  public TopAmenityItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup also checks the view's class, so these ids must hold an ImageView and two
    // TrivagoTextViews, or binding throws.
    target.mIconImageView = finder.findRequiredViewAsType(source, R.id.top_amenity_icon, "field 'mIconImageView'", ImageView.class);
    target.mFreeTextView = finder.findRequiredViewAsType(source, R.id.top_amenity_free_text_view, "field 'mFreeTextView'", TrivagoTextView.class);
    target.mNameTextView = finder.findRequiredViewAsType(source, R.id.top_amenity_name_text_view, "field 'mNameTextView'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    // Makes unbind idempotent, since target is null after the first call.
    if (target == null) {
      return;
    }
    target.mIconImageView = null;
    target.mFreeTextView = null;
    target.mNameTextView = null;
    target = null;
  }
}
