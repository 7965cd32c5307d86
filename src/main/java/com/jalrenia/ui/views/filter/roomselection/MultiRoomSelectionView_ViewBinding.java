/*
 * Fills a MultiRoomSelectionView's label, adult and children spinners, delete button and separator
 * from the source by id, and clears all five fields on unbind. Unbind works only once: afterwards
 * the target reference is null and a repeat call throws.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class MultiRoomSelectionView_ViewBinding<T extends MultiRoomSelectionView> implements Unbinder {
  protected T target;

  public MultiRoomSelectionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRoomSelectorLabel = finder.findRequiredViewAsType(source, R.id.roomTypeSelectionButtonLabel, "field 'mRoomSelectorLabel'", TrivagoTextView.class);
    target.mRoomAdultsSpinner = finder.findRequiredViewAsType(source, R.id.roomAdultsSpinner, "field 'mRoomAdultsSpinner'", Spinner.class);
    target.mRoomChildrenSpinner = finder.findRequiredViewAsType(source, R.id.roomChildrenSpinner, "field 'mRoomChildrenSpinner'", Spinner.class);
    target.mRoomDeleteButton = finder.findRequiredViewAsType(source, R.id.roomDeleteButton, "field 'mRoomDeleteButton'", ImageButton.class);
    // The separator is fetched as a plain View, so its layout element may be of any View type.
    target.mRoomSeparator = finder.findRequiredView(source, R.id.roomSeparator, "field 'mRoomSeparator'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoomSelectorLabel = null;
    target.mRoomAdultsSpinner = null;
    target.mRoomChildrenSpinner = null;
    target.mRoomDeleteButton = null;
    target.mRoomSeparator = null;

    this.target = null;
  }
}
