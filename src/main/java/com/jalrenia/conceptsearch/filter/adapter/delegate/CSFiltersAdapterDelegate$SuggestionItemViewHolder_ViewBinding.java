/*
 * Resolves the icon, title, subtitle and trailing action views of a filter suggestion row into the
 * holder's fields, checking each against its expected class, and sets them back to null on unbind.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSFiltersAdapterDelegate$SuggestionItemViewHolder_ViewBinding<T extends CSFiltersAdapterDelegate.SuggestionItemViewHolder> implements Unbinder {
    protected T target;

    public CSFiltersAdapterDelegate$SuggestionItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing or if the view is not of the given
        // class.
        target.imageView = finder.findRequiredViewAsType(source, R.id.concept_filter_type_view, "field 'imageView'", ImageView.class);
        target.textViewTitle = finder.findRequiredViewAsType(source, R.id.concept_filter_text, "field 'textViewTitle'", TextView.class);
        target.textViewSubtitle = finder.findRequiredViewAsType(source, R.id.concept_filter_sub_text, "field 'textViewSubtitle'", TextView.class);
        target.addView = finder.findRequiredViewAsType(source, R.id.concept_filter_add_view, "field 'addView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
        target.addView = null;

        this.target = null;
    }
}
