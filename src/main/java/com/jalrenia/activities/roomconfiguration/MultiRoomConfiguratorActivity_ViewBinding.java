/*
 * Looks up each view the activity marks with BindView by its id, casts it to the field's type and
 * stores it on the activity, then attaches the done button's click handler. unbind reverses every
 * step, clearing all six fields and the listener, and can succeed only once.
 */
package com.jalrenia.activities.roomconfiguration;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.filter.roomselection.MultiRoomSelectionContainer;
import com.jalrenia.youzhan.R;

public class MultiRoomConfiguratorActivity_ViewBinding<T extends MultiRoomConfiguratorActivity> implements Unbinder {
  protected T target;

  private View doneButton;

  /**
   * The quoted descriptions name the field or method in the error that findRequiredView raises
   * when an id is missing from the layout.
   */
  public MultiRoomConfiguratorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mGroupDialogTitle = finder.findRequiredViewAsType(source, R.id.groupDialogTitle, "field 'mGroupDialogTitle'", TextView.class);
    target.mMultiRoomSelectionContainer = finder.findRequiredViewAsType(source, R.id.multiRoomSelectionContainer, "field 'mMultiRoomSelectionContainer'", MultiRoomSelectionContainer.class);
    target.mAddRoomButton = finder.findRequiredViewAsType(source, R.id.addRoomButton, "field 'mAddRoomButton'", Button.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.multiRoomActivityScrollView, "field 'mScrollView'", ScrollView.class);
    target.mHairlineTop = finder.findRequiredView(source, R.id.multiRoomActivityHairlineTop, "field 'mHairlineTop'");
    target.mHairlineBottom = finder.findRequiredView(source, R.id.multiRoomActivityHairlineBottom, "field 'mHairlineBottom'");

    doneButton = finder.findRequiredView(source, R.id.dialogMultiRoomDoneButton, "method 'doneButtonClicked'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // doneButtonClicked twice.
    doneButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupDialogTitle = null;
    target.mMultiRoomSelectionContainer = null;
    target.mAddRoomButton = null;
    target.mScrollView = null;
    target.mHairlineTop = null;
    target.mHairlineBottom = null;

    // Removing the listener drops the handler's reference to the activity before the view field is
    // cleared.
    doneButton.setOnClickListener(null);
    doneButton = null;

    this.target = null;
  }
}
