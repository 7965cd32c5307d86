/*
 * Supplies the divider row of the deal list. It claims entries that are DealDivider markers and
 * inflates the divider layout for them. It needs no per-row data, so binding does nothing.
 */
package com.jalrenia.adapter.deal.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.adapter.deal.model.DealDivider;
import com.jalrenia.adapter.deal.model.IDealItem;
import com.jalrenia.youzhan.R;

import java.util.List;

public class DealDividerAdapterDelegate extends AdapterDelegate<List<IDealItem>> {

    @Override
    protected boolean isForViewType(List<IDealItem> items, int position) {
        // Claims only divider markers, while the other delegates claim titles and deals by their
        // own class checks.
        return items.get(position) instanceof DealDivider;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DealDividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_divider, parent, false));
    }

    /**
     * The divider layout shows the same thing every time, so there is nothing to bind.
     */
    @Override
    protected void onBindViewHolder(List<IDealItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

    }

    class DealDividerViewHolder extends RecyclerView.ViewHolder {

        public DealDividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
