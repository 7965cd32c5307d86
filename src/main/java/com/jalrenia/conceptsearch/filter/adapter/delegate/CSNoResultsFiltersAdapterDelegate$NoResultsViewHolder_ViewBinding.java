/*
 * Binds the no-results row's detail text view and image view into the holder by id, with a type
 * check on each, and clears both on unbind.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class CSNoResultsFiltersAdapterDelegate$NoResultsViewHolder_ViewBinding<T extends CSNoResultsFiltersAdapterDelegate.NoResultsViewHolder> implements Unbinder {
    protected T target;

    public CSNoResultsFiltersAdapterDelegate$NoResultsViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The detail text must be the app's own text view class, not a plain TextView, or this
        // lookup throws.
        target.searchTermTextView = finder.findRequiredViewAsType(source, R.id.concept_no_result_filter_details_text, "field 'searchTermTextView'", TrivagoTextView.class);
        target.mConceptNoResultFilterView = finder.findRequiredViewAsType(source, R.id.concept_no_result_filter_view, "field 'mConceptNoResultFilterView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchTermTextView = null;
        target.mConceptNoResultFilterView = null;

        this.target = null;
    }
}
