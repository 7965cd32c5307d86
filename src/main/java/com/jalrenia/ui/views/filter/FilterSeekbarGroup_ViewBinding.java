/*
 * Fills a FilterSeekbarGroup's seekbarLabel and seekbar fields by id from source.
 * findRequiredViewAsType fails if either view is missing or has another type. unbind nulls both
 * fields and then target, so it works once; a second call throws IllegalStateException.
 */
package com.jalrenia.ui.views.filter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class FilterSeekbarGroup_ViewBinding<T extends FilterSeekbarGroup> implements Unbinder {
  protected T target;

  public FilterSeekbarGroup_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.seekbarLabel = finder.findRequiredViewAsType(source, R.id.seekbarLabel, "field 'seekbarLabel'", TextView.class);
    target.seekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", BehaviorSeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekbarLabel = null;
    target.seekbar = null;

    this.target = null;
  }
}
