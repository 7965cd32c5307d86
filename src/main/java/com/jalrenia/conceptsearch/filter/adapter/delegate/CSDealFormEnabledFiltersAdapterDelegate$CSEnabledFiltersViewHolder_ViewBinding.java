/*
 * Looks up a CSEnabledFiltersViewHolder's container, title and remove views by id and stores them
 * in its fields. findRequiredViewAsType fails if any of them is missing or of another type. unbind
 * nulls all three fields and then the target, so the holder no longer references its views. Later
 * calls return immediately because target is already null.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSDealFormEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding<T extends CSDealFormEnabledFiltersAdapterDelegate.CSEnabledFiltersViewHolder> implements Unbinder {
  protected T target;

  public CSDealFormEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mContainer = finder.findRequiredViewAsType(source, R.id.concept_filter_item_container, "field 'mContainer'", LinearLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.concept_selected_filter_item_text, "field 'mTitle'", TextView.class);
    target.mRemove = finder.findRequiredViewAsType(source, R.id.concept_selected_filter_item_remove, "field 'mRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }

    target.mContainer = null;
    target.mTitle = null;
    target.mRemove = null;

    target = null;
  }
}
