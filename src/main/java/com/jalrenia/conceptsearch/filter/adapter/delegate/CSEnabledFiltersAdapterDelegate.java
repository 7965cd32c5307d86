/*
 * Turns each ConceptFilter in a List<IConcept> into a row that shows its title and a remove icon.
 * A tap on that icon passes the filter to the OnEnabledFiltersInteraction given to the
 * constructor. The adapter delegate framework calls isForViewType for each position. It calls
 * onCreateViewHolder to inflate a row and bind its views through ButterKnife, then
 * onBindViewHolder to fill in the title and the tap handler.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Adapter delegate to represent an enabled {@link ConceptFilter} with a remove button
 */
public class CSEnabledFiltersAdapterDelegate extends
        AdapterDelegate<List<IConcept>> {

    private Context context;

    /**
     * Receives every remove tap. The constructor does not check it for null, so a null listener
     * fails only on the first tap.
     */
    final OnEnabledFiltersInteraction listener;

    /**
     * Constructor
     *
     * @param listener the interaction listener
     */
    public CSEnabledFiltersAdapterDelegate(final OnEnabledFiltersInteraction listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(final List<IConcept> items, int position) {
        // Matches any ConceptFilter, whether or not it is enabled or selected.
        return items.get(position) instanceof ConceptFilter;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        // Keeps the application context rather than the parent's context. The inflater below still
        // uses the parent's context, so the row is inflated with the parent's theme.
        context = parent.getContext().getApplicationContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.concept_selected_filter_item, parent, false);
        return new CSEnabledFiltersViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final List<IConcept> items,
                                    final int position,
                                    final RecyclerView.ViewHolder holder,
                                    final List<Object> payloads) {
        // The cast relies on isForViewType having matched this position.
        final ConceptFilter conceptFilter = (ConceptFilter) items.get(position);
        ((CSEnabledFiltersViewHolder) holder).mTitle.setText(conceptFilter.getTitle());
        ((CSEnabledFiltersViewHolder) holder).mRemove.setOnClickListener(view ->
            listener.onFilterRemoved(conceptFilter)
        );
    }

    /**
     * Holds the needed views to represent a filter in the adapter
     */
    class CSEnabledFiltersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.concept_filter_item_container)
        View mContainer;

        @BindView(R.id.concept_selected_filter_item_text)
        TextView mTitle;

        @BindView(R.id.concept_selected_filter_item_remove)
        ImageView mRemove;

        CSEnabledFiltersViewHolder(final View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated ViewBinder and ViewBinding
            // classes, and throws if a view id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnEnabledFiltersInteraction {
        void onFilterRemoved(ConceptFilter conceptFilter);
    }
}
