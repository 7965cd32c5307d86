/*
 * Supplies the section title rows of the deal list. It claims DealTitle markers, inflates the
 * title layout, and shows each marker's title through the holder's single text view.
 */
package com.jalrenia.adapter.deal.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.adapter.deal.model.DealTitle;
import com.jalrenia.adapter.deal.model.IDealItem;
import com.jalrenia.youzhan.R;

import java.util.List;

public class DealTitleAdapterDelegate extends AdapterDelegate<List<IDealItem>> {

    @Override
    protected boolean isForViewType(List<IDealItem> items, int position) {
        // DealTitle entries come from the deal adapter, which inserts one before each group only
        // when both favorite and other deals exist.
        return items.get(position) instanceof DealTitle;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DealTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<IDealItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((DealTitleViewHolder) holder).bind((DealTitle) items.get(position));
    }

    class DealTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deal_title) TextView mTitleTextView;

        DealTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DealTitle dealTitle) {
            // The title is the string resource the deal adapter passed when it created the marker.
            mTitleTextView.setText(dealTitle.getTitleId());
        }
    }
}
