/*
 * Looks up the three views of an enabled-filter row by id and stores them in the holder's fields,
 * then sets those fields back to null on unbind.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding<T extends CSEnabledFiltersAdapterDelegate.CSEnabledFiltersViewHolder> implements Unbinder {
    protected T target;

    public CSEnabledFiltersAdapterDelegate$CSEnabledFiltersViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the row, so the inflated layout must
        // contain all three ids.
        target.mContainer = finder.findRequiredView(source, R.id.concept_filter_item_container, "field 'mContainer'");
        target.mTitle = finder.findRequiredViewAsType(source, R.id.concept_selected_filter_item_text, "field 'mTitle'", TextView.class);
        target.mRemove = finder.findRequiredViewAsType(source, R.id.concept_selected_filter_item_remove, "field 'mRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;
        target.mTitle = null;
        target.mRemove = null;

        this.target = null;
    }
}
