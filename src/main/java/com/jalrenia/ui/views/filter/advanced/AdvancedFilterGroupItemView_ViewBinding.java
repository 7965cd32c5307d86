/*
 * Looks up an AdvancedFilterGroupItemView's title text, indicator text and icon by id in source.
 * Each view is required and checked against its expected type, then stored in the row's protected
 * fields. unbind nulls the three fields and then target, so it may be called once; a second call
 * throws IllegalStateException.
 */
package com.jalrenia.ui.views.filter.advanced;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class AdvancedFilterGroupItemView_ViewBinding<T extends AdvancedFilterGroupItemView> implements Unbinder {
  protected T target;

  public AdvancedFilterGroupItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.advancedFilterItemText, "field 'mTitleTextView'", TrivagoTextView.class);
    target.mAdvancedFilterIndicatorTextView = finder.findRequiredViewAsType(source, R.id.advancedFilterIndicatorText, "field 'mAdvancedFilterIndicatorTextView'", TrivagoTextView.class);
    target.mAdvancedFilterImageView = finder.findRequiredViewAsType(source, R.id.advancedFilterItemView, "field 'mAdvancedFilterImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mAdvancedFilterIndicatorTextView = null;
    target.mAdvancedFilterImageView = null;

    this.target = null;
  }
}
