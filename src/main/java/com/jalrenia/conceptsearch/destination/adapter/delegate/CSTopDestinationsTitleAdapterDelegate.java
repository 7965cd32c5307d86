/*
 * Shows the top-destinations section header in a concept list. It claims positions that hold a
 * CSTopDestinationsTitleItem and inflates a fixed title layout for them. Binding does nothing, so
 * the row shows the inflated layout as is, and no item data reaches it.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSTopDestinationsTitleItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSTopDestinationsTitleAdapterDelegate extends AdapterDelegate<List<IConcept>> {

    @Override
    protected boolean isForViewType(List<IConcept> items, int position) {
        return items.get(position) instanceof CSTopDestinationsTitleItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HistoryTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .concept_top_suggestions_title_item, parent, false));
    }

    /**
     * Nothing is set per position, and the item and its payloads are not read.
     */
    @Override
    protected void onBindViewHolder(List<IConcept> items, int position,
                                    RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
    }

    /**
     * A plain holder with no looked-up views, because binding never touches the row.
     */
    protected class HistoryTitleViewHolder extends RecyclerView.ViewHolder {

        HistoryTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
