/*
 * Renders each ConceptFilter in the deal-form selected-filter list as a row with a title and a
 * remove icon, and sends clicks to the concept search controller's relays. onCreateViewHolder
 * inflates the row and fetches the controller and application context into fields that the click
 * handlers from onBindViewHolder use, so a holder must come from this delegate before any bind.
 * Tapping the row publishes the filter as a chosen suggestion and then publishes the row view.
 * Tapping remove publishes it as a submitted suggestion, records a tracking event, then publishes
 * it on filterDisabledRelay.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.ConceptSearchController;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSDealFormEnabledFiltersAdapterDelegate extends AdapterDelegate<List<IConcept>> {

    Context appContext;
    /**
     * Fetched again on every onCreateViewHolder and shared by every row this delegate binds.
     */
    ConceptSearchController controller;

    @Override
    protected boolean isForViewType(@NonNull List<IConcept> items, int position) {
        return items.get(position) instanceof ConceptFilter;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        appContext = parent.getContext().getApplicationContext();
        controller = ApiDependencyConfiguration.getInstance(appContext).getConceptSearchController();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.concept_selected_filter_item, parent, false);
        return new CSEnabledFiltersViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IConcept> filterItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ConceptFilter item = (ConceptFilter) filterItems.get(position);
        CSEnabledFiltersViewHolder viewHolder = (CSEnabledFiltersViewHolder) holder;

        // Both listeners are replaced on each bind and capture that bind's item, so a recycled row
        // acts on the concept it currently shows.
        viewHolder.mContainer.setOnClickListener(v -> {
            controller.suggestionChosenRelay.call(item.toSuggestion());
            controller.viewRelay.call(viewHolder.itemView);
        });

        viewHolder.mTitle.setText(item.getTitle());

        viewHolder.mRemove.setOnClickListener(view -> {

            controller.suggestionSubmittedRelay.call(item.toSuggestion());
            ApiDependencyConfiguration.getInstance(appContext).getTrackingClient().trackEvent(0, null, 45, null);
            controller.filterDisabledRelay.call(item);
        });
    }

    class CSEnabledFiltersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.concept_filter_item_container)
        LinearLayout mContainer;

        @BindView(R.id.concept_selected_filter_item_text)
        TextView mTitle;

        @BindView(R.id.concept_selected_filter_item_remove)
        ImageView mRemove;

        CSEnabledFiltersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
