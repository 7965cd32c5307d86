/*
 * Renders the clear-history row of the destination list and forwards its button taps to a listener
 * supplied at construction. The delegate manager calls isForViewType to match CSClearHistoryItem
 * entries, onCreateViewHolder to inflate the row, and onBindViewHolder to attach the click
 * handler.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSClearHistoryItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSClearHistoryAdapterDelegate extends AdapterDelegate<List<IConcept>> {

    final OnClearHistoryAdapterInteraction listener;

    public CSClearHistoryAdapterDelegate(OnClearHistoryAdapterInteraction listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(List<IConcept> items, int position) {
        return items.get(position) instanceof CSClearHistoryItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ClearHistoryViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.concept_clear_history_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<IConcept> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        ClearHistoryViewHolder holder = (ClearHistoryViewHolder) viewHolder;
        // The handler is reattached on every bind and replaces whatever a recycled holder had; the
        // item itself and the payloads are not read.
        holder.clearHistoryButton.setOnClickListener(view -> listener.onClearHistoryClicked());
    }

    protected class ClearHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.concept_search_clear_history_button)
        TextView clearHistoryButton;

        ClearHistoryViewHolder(View itemView) {
            super(itemView);
            // Fills clearHistoryButton from itemView, so the field must not be read before this
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClearHistoryAdapterInteraction {
        void onClearHistoryClicked();
    }
}
