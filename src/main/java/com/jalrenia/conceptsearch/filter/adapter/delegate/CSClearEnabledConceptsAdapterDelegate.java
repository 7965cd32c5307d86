/*
 * Supplies the clear-all row for the enabled-filter lists: it claims any position holding a
 * CSClearAllEnabledFiltersItem, inflates the clear-all layout and wires its button. A click
 * records a tracking event with fixed arguments. It then calls the interaction's onClearAll or,
 * when the delegate was built without one, pushes null into the concept search controller's
 * clearRelay. Both steps reach ApiDependencyConfiguration through the application context captured
 * in onCreateViewHolder, so a bind needs a holder already created by this delegate.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.item.CSClearAllEnabledFiltersItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSClearEnabledConceptsAdapterDelegate extends AdapterDelegate<List<IConcept>> {

    /**
     * Set on each onCreateViewHolder and read later by click listeners; storing the application
     * context keeps the listeners off the parent view's context.
     */
    Context appContext;
    /**
     * Null when the no-argument constructor is used, which sends clear-all clicks to the
     * controller's clearRelay instead.
     */
    final OnClearEnabledConceptsInteraction interaction;

    public CSClearEnabledConceptsAdapterDelegate() {
        this.interaction = null;
    }

    public CSClearEnabledConceptsAdapterDelegate(final OnClearEnabledConceptsInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IConcept> items, int position) {
        return items.get(position) instanceof CSClearAllEnabledFiltersItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        appContext = parent.getContext().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ClearHistoryViewHolder(
                inflater.inflate(R.layout.concept_clear_enabled_concepts_item, parent, false)
        );
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IConcept> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        ClearHistoryViewHolder clearHistoryViewHolder = (ClearHistoryViewHolder) holder;

        // setOnClickListener replaces any earlier listener, so a recycled holder reacts only
        // through the listener set by its latest bind.
        clearHistoryViewHolder.clearHistoryButton.setOnClickListener(view -> {
            ApiDependencyConfiguration.getInstance(appContext).getTrackingClient().trackEvent(0, null, 46, null);

            // without an interaction listener the clear-all event goes through the controller
            if (interaction == null) {
                ApiDependencyConfiguration.getInstance(appContext).getConceptSearchController().clearRelay.call(null);
            } else {
                interaction.onClearAll();
            }
        });
    }

    /**
     * Called on a clear-all click when an interaction was supplied; CSEnabledFiltersAdapter's
     * combined interaction extends this interface.
     */
    public interface OnClearEnabledConceptsInteraction {
        void onClearAll();
    }

    protected class ClearHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.concept_search_clear_history_button)
        TextView clearHistoryButton;

        ClearHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
