/*
 * Finds the age text view and the minus and plus buttons in the source by id, checks each against
 * its expected class, and stores them in the row's fields. Unbind nulls them and drops the target,
 * so each binding can be cleared only once.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class MultiRoomSelectionAgeDialogRow_ViewBinding<T extends MultiRoomSelectionAgeDialogRow> implements Unbinder {
  protected T target;

  public MultiRoomSelectionAgeDialogRow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAgeTextView = finder.findRequiredViewAsType(source, R.id.ageTextView, "field 'mAgeTextView'", TrivagoTextView.class);
    target.mAgeMinusButton = finder.findRequiredViewAsType(source, R.id.ageMinusButton, "field 'mAgeMinusButton'", ImageButton.class);
    target.mAgePlusButton = finder.findRequiredViewAsType(source, R.id.agePlusButton, "field 'mAgePlusButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAgeTextView = null;
    target.mAgeMinusButton = null;
    target.mAgePlusButton = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
