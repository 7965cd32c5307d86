/*
 * Assigns FloatingActionButton's four view fields by looking up their ids in the source, and
 * clears them again in unbind.
 */
package com.jalrenia.ui.views;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.R;

public class FloatingActionButton_ViewBinding<T extends FloatingActionButton>
  implements Unbinder {
  protected T target;

  public FloatingActionButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is not in the source; the string names the field in that
    // error.
    target.mBackground = finder.findRequiredView(source, R.id.fabBackground, "field 'mBackground'");
    target.mRedBackground = finder.findRequiredView(source, R.id.fabRedButton, "field 'mRedBackground'");
    target.mGreenBackground = finder.findRequiredView(source, R.id.fabGreenButton, "field 'mGreenBackground'");
    target.mImageIcon = finder.findRequiredViewAsType(source, R.id.fabIcon, "field 'mImageIcon'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackground = null;
    target.mRedBackground = null;
    target.mGreenBackground = null;
    target.mImageIcon = null;

    this.target = null;
  }
}
