/*
 * Looks up the five views of a search suggestion row by id and stores them in the holder, then
 * sets them all back to null on unbind. The target field both gives unbind its holder and records
 * whether unbind has already run.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSSearchSuggestionAdapterDelegate$SuggestionItemViewHolder_ViewBinding<T extends CSSearchSuggestionAdapterDelegate.SuggestionItemViewHolder> implements Unbinder {
    protected T target;

    public CSSearchSuggestionAdapterDelegate$SuggestionItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each field description string lets a failed required lookup name the holder field it was
        // filling.
        target.imageView = finder.findRequiredViewAsType(source, R.id.concept_city_type_view, "field 'imageView'", ImageView.class);
        target.textViewTitle = finder.findRequiredViewAsType(source, R.id.concept_city_text, "field 'textViewTitle'", TextView.class);
        target.textViewSubtitle = finder.findRequiredViewAsType(source, R.id.concept_city_sub_text, "field 'textViewSubtitle'", TextView.class);
        target.addView = finder.findRequiredViewAsType(source, R.id.concept_city_add_view, "field 'addView'", ImageView.class);
        target.container = finder.findRequiredViewAsType(source, R.id.concept_city_item_container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
        target.addView = null;
        target.container = null;

        // Clearing target is what makes the check above fire on any later call.
        this.target = null;
    }
}
