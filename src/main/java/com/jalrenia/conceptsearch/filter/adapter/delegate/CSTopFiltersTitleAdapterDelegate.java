/*
 * Shows a title row for each CSTopFilterTitleItem in the list. The row is inflated from its layout
 * and nothing from the item is written to it, so binding does nothing.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.item.CSTopFilterTitleItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Adapter delegate to represent the title of the top filters
 */
public class CSTopFiltersTitleAdapterDelegate extends
        AdapterDelegate<List<IConcept>> {

    @Override
    protected boolean isForViewType(final List<IConcept> items, int position) {
        // Matches on type alone, so every CSTopFilterTitleItem position gets this row.
        return items.get(position) instanceof CSTopFilterTitleItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent's context and attachToRoot false, since the RecyclerView adds
        // the row itself.
        final View itemView = inflater.inflate(R.layout.concept_top_filters_title_item, parent, false);
        return new TopFiltersTitleViewHolder(itemView);
    }



    /**
     * Left empty because no item data is shown, so a recycled holder needs no reset.
     */
    @Override
    protected void onBindViewHolder(final List<IConcept> items,
                                    final int position,
                                    final RecyclerView.ViewHolder holder,
                                    final List<Object> payloads) {

    }

    /**
     * Holds only the inflated row. No child views are looked up, so no ButterKnife binding is
     * needed.
     */
    private class TopFiltersTitleViewHolder extends RecyclerView.ViewHolder {

        TopFiltersTitleViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
