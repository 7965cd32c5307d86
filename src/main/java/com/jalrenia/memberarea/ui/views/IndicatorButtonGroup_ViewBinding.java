/*
 * Binds the button and progress indicator views of an IndicatorButtonGroup. The constructor looks
 * both up in the source by id and stores them in the target's fields. unbind clears those fields
 * and the target.
 */
package com.jalrenia.memberarea.ui.views;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;
import com.jalrenia.ui.views.RobotoButton;

public class IndicatorButtonGroup_ViewBinding<T extends IndicatorButtonGroup> implements Unbinder {
  protected T target;

  public IndicatorButtonGroup_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mButton = finder.findRequiredViewAsType(source, R.id.indicator_button_button, "field 'mButton'", RobotoButton.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator_button_indicator, "field 'mIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButton = null;
    target.mIndicator = null;

    this.target = null;
  }
}
