/*
 * Supplies the priced deal rows of the deal list. It claims entries that are IDeal instances,
 * inflates the deal layout, and binds each deal's partner, description, price and rate attributes
 * into the holder's text views. The holder's fields are looked up when it is created. Every bind
 * installs a click handler that passes that row's deal to the listener given at construction.
 */
package com.jalrenia.adapter.deal.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.adapter.deal.IDealAdapterInterface;
import com.jalrenia.adapter.deal.model.IDealItem;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.youzhan.R;

import java.util.List;

public class DealPriceAdapterDelegate extends AdapterDelegate<List<IDealItem>> {

    /**
     * Shared by every holder this delegate creates, and receives the deal of whichever row is
     * tapped.
     */
    private final IDealAdapterInterface listener;

    public DealPriceAdapterDelegate(IDealAdapterInterface listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(List<IDealItem> items, int position) {
        return items.get(position) instanceof IDeal;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DealViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_price, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<IDealItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((DealViewHolder) holder).bind((IDeal) items.get(position));
    }

    class DealViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.partnerNameTextView) TextView partnerName;
        @BindView(R.id.dealTypeTextView) TextView dealType;
        @BindView(R.id.dealDescriptionTextView) TextView dealDescription;
        @BindView(R.id.detailPriceTextView) TextView price;

        DealViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView, and bind below relies on them being
            // set.
            ButterKnife.bind(this, itemView);
        }

        public void bind(IDeal deal) {
            // The price text and rate attributes getters need the context.
            final Context context = itemView.getContext();

            partnerName.setText(deal.getPartnerName());
            // The description is trimmed before display, so it must not be null.
            dealDescription.setText(deal.getDescription().trim());
            price.setText(deal.getPriceText(context));
            dealType.setText(deal.getRateAttributes(context));

            // Replaced on every bind, so a recycled holder reports the deal it now shows, not the
            // one it first showed.
            itemView.setOnClickListener((v) -> listener.onDealSelected(deal));
        }
    }
}
