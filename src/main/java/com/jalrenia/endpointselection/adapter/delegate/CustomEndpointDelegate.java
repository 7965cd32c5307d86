/*
 * Renders the list row for an endpoint of type CUSTOM, which has a URL field and a radio button,
 * inside an adapter-delegates list. A tap on the radio button passes the trimmed field text to
 * select and then notifies the listener. getHint, getText and select are protected hooks, so a
 * subclass can reuse the layout and the binding with different text and storage.
 */
package com.jalrenia.endpointselection.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.endpointselection.adapter.EndpointListAdapter.Endpoint;
import com.jalrenia.endpointselection.adapter.EndpointSelectedListener;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Row of the custom endpoint: a field for its URL; a tap on the radio button stores the URL as
 * the custom endpoint and makes it the API endpoint.
 */
public class CustomEndpointDelegate extends AdapterDelegate<List<Endpoint>> {

    /**
     * Protected so that subclasses can use the context, the listener and the preferences in their
     * overridden hooks.
     */
    protected final Context context;
    protected final EndpointSelectedListener listener;
    protected final ABCTestingPreferences preferences;

    public CustomEndpointDelegate(Context context, EndpointSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        preferences = new ABCTestingPreferences(context);
    }

    @Override
    protected boolean isForViewType(List<Endpoint> items, int position) {
        return items.get(position).getType() == Endpoint.EndpointType.CUSTOM;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CustomEndpointViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.endpoint_custom_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<Endpoint> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final Endpoint endpoint = items.get(position);
        final CustomEndpointViewHolder holder = (CustomEndpointViewHolder) viewHolder;

        // The field text comes from getText, so a rebind shows the stored value and drops any edit
        // that was not saved.
        holder.editText.setHint(getHint());
        holder.editText.setText(getText(endpoint));
        holder.radioButton.setChecked(endpoint.isSelected());
        // Set on every bind so that a recycled holder acts on the item bound now, not on an
        // earlier one.
        holder.radioButton.setOnClickListener(view -> {
            // Trimmed before saving, so leading and trailing spaces never reach the preferences.
            select(endpoint, holder.editText.getText().toString().trim());
            listener.onEndpointSelected();
        });
    }

    protected String getHint() {
        return "Custom endpoint URL";
    }

    protected String getText(Endpoint endpoint) {
        return endpoint.getUrl();
    }

    protected void select(Endpoint endpoint, String text) {
        // The same text becomes the custom endpoint, the item's URL and the API endpoint, all
        // before the listener is called.
        preferences.setCustomApiEndpoint(text);
        endpoint.setUrl(text);
        preferences.setApiEndpoint(text);
    }

    static class CustomEndpointViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;
        final EditText editText;

        CustomEndpointViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.endpointRadioButton);
            editText = (EditText) itemView.findViewById(R.id.endpointEditText);
        }
    }
}
