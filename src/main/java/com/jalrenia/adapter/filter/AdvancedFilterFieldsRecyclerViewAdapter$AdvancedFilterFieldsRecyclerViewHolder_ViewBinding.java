/*
 * Fills a filter-field row holder's checkbox and text view by id from the source view, and unbinds
 * them later. Construction assigns both fields at once. The first unbind call clears them and
 * drops the holder, so each binding unbinds at most once.
 */
package com.jalrenia.adapter.filter;

import android.support.v7.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class AdvancedFilterFieldsRecyclerViewAdapter$AdvancedFilterFieldsRecyclerViewHolder_ViewBinding<T extends AdvancedFilterFieldsRecyclerViewAdapter.AdvancedFilterFieldsRecyclerViewHolder> implements Unbinder {
  protected T target;

  public AdvancedFilterFieldsRecyclerViewAdapter$AdvancedFilterFieldsRecyclerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the view with this id is missing or is of
    // another type, so the holder's fields are never left half set.
    target.mCheckBox = finder.findRequiredViewAsType(source, R.id.advancedFilterFieldItemCheckbox, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mTrivagoTextView = finder.findRequiredViewAsType(source, R.id.advancedFilterFieldItemTextView, "field 'mTrivagoTextView'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;
    target.mTrivagoTextView = null;

    this.target = null;
  }
}
