/*
 * Looks up the clear-history button by id in the holder's view and stores it in the holder's
 * field. findRequiredViewAsType fails if that view is missing or of another type.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSClearEnabledConceptsAdapterDelegate$ClearHistoryViewHolder_ViewBinding<T extends CSClearEnabledConceptsAdapterDelegate.ClearHistoryViewHolder> implements Unbinder {
  protected T target;

  public CSClearEnabledConceptsAdapterDelegate$ClearHistoryViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.clearHistoryButton = finder.findRequiredViewAsType(source, R.id.concept_search_clear_history_button, "field 'clearHistoryButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind returns at once, because the first call already set target to null.
    if (target == null) {
      return;
    }

    target.clearHistoryButton = null;

    target = null;
  }
}
