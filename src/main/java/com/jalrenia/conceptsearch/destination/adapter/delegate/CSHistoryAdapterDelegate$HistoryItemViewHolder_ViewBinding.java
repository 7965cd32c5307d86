/*
 * Looks up the four views of a history row by id, stores them in the holder's fields, and clears
 * them again on unbind. The binding keeps the holder in target, which also records whether unbind
 * has already run.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSHistoryAdapterDelegate$HistoryItemViewHolder_ViewBinding<T extends CSHistoryAdapterDelegate.HistoryItemViewHolder> implements Unbinder {
    protected T target;

    public CSHistoryAdapterDelegate$HistoryItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup takes a field description string, so a failed required lookup can name the
        // holder field it was filling.
        target.imageLeft = finder.findRequiredViewAsType(source, R.id.concept_history_top_destination_item_type_view, "field 'imageLeft'", ImageView.class);
        target.textViewTitle = finder.findRequiredViewAsType(source, R.id.concept_history_top_destination_item_city_text, "field 'textViewTitle'", TextView.class);
        target.imageRight = finder.findRequiredViewAsType(source, R.id.concept_history_top_destination_item_add_view, "field 'imageRight'", ImageView.class);
        target.container = finder.findRequiredViewAsType(source, R.id.concept_history_top_destination_item_container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageLeft = null;
        target.textViewTitle = null;
        target.imageRight = null;
        target.container = null;

        // Dropping the holder reference here is what makes the null check above fire on any
        // repeated call.
        this.target = null;
    }
}
