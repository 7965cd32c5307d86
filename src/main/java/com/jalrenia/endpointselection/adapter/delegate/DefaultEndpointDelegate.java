/*
 * Renders the list row for an endpoint of type DEFAULT, showing its URL and a radio button whose
 * check follows the item's selected flag. A tap on the row or on the radio button writes the
 * item's URL as the API endpoint and then notifies the listener; the selected flag itself is not
 * changed here.
 */
package com.jalrenia.endpointselection.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.endpointselection.adapter.EndpointListAdapter.Endpoint;
import com.jalrenia.endpointselection.adapter.EndpointSelectedListener;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Row of one of the configured endpoints (live, next trunk): a tap on it makes it the API
 * endpoint.
 */
public class DefaultEndpointDelegate extends AdapterDelegate<List<Endpoint>> {

    private final EndpointSelectedListener listener;
    private final ABCTestingPreferences preferences;

    public DefaultEndpointDelegate(Context context, EndpointSelectedListener listener) {
        this.listener = listener;
        preferences = new ABCTestingPreferences(context);
    }

    @Override
    protected boolean isForViewType(List<Endpoint> items, int position) {
        return items.get(position).getType() == Endpoint.EndpointType.DEFAULT;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DefaultEndpointViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.endpoint_default_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<Endpoint> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final Endpoint endpoint = items.get(position);
        DefaultEndpointViewHolder holder = (DefaultEndpointViewHolder) viewHolder;

        holder.urlTextView.setText(endpoint.getUrl());
        // The check only mirrors the item; this delegate never writes the flag.
        holder.radioButton.setChecked(endpoint.isSelected());

        // The same listener goes on both views, because a RadioButton takes its own clicks and the
        // row's listener would never receive them.
        View.OnClickListener selectListener = view -> {
            // Reads the URL at click time from the item captured at bind time.
            preferences.setApiEndpoint(endpoint.getUrl());
            listener.onEndpointSelected();
        };
        holder.itemView.setOnClickListener(selectListener);
        holder.radioButton.setOnClickListener(selectListener);
    }

    static class DefaultEndpointViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;
        final TextView urlTextView;

        DefaultEndpointViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.endpointRadioButton);
            urlTextView = (TextView) itemView.findViewById(R.id.endpointUrlTextView);
        }
    }
}
