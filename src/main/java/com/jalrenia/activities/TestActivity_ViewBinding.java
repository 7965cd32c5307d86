/*
 * Fills TestActivity's six annotated view fields from the given source and clears them in unbind.
 * Every view is required, so a layout missing any of those ids fails at binding time, with the
 * description naming the field. No listeners are attached here, so unbind only nulls the fields
 * and marks the binding cleared.
 */
package com.jalrenia.activities;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.youzhan.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  public TestActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTextView = finder.findRequiredViewAsType(source, R.id.textViewAnimationDuration, "field 'mTextView'", TextView.class);
    target.mButton1 = finder.findRequiredViewAsType(source, R.id.tb1, "field 'mButton1'", TrivagoButton.class);
    target.mButton2 = finder.findRequiredViewAsType(source, R.id.tb2, "field 'mButton2'", TrivagoButton.class);
    target.mSeekbar = finder.findRequiredViewAsType(source, R.id.seekBarAnimationDuration, "field 'mSeekbar'", SeekBar.class);
    target.mImageViewDroidBody = finder.findRequiredViewAsType(source, R.id.imageViewDroidBody, "field 'mImageViewDroidBody'", ImageView.class);
    target.rootLayout = finder.findRequiredView(source, R.id.rootContainer, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, this check turns a second unbind into an
    // IllegalStateException instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mSeekbar = null;
    target.mImageViewDroidBody = null;
    target.rootLayout = null;

    this.target = null;
  }
}
