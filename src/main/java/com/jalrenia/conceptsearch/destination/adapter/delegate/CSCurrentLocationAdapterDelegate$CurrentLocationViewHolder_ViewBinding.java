/*
 * Wires the current-location row's pin icon, clickable container and add icon into the holder's
 * fields by resource id; the Finder fails when a view is missing or of the wrong type. unbind
 * nulls all three fields and the target, and a second call throws because target is already null.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSCurrentLocationAdapterDelegate$CurrentLocationViewHolder_ViewBinding<T extends CSCurrentLocationAdapterDelegate.CurrentLocationViewHolder> implements Unbinder {

    protected T target;

    public CSCurrentLocationAdapterDelegate$CurrentLocationViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted descriptions appear only in the Finder's error for a missing or mistyped
        // view.
        target.imageView = finder.findRequiredViewAsType(source, R.id.concept_search_current_location_type_view, "field 'imageView'", ImageView.class);
        target.container = finder.findRequiredViewAsType(source, R.id.concept_search_current_location_container, "field 'container'", LinearLayout.class);
        target.addView = finder.findRequiredViewAsType(source, R.id.concept_search_current_location_add_view, "field 'addView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.container = null;
        target.addView = null;

        this.target = null;
    }
}
