/*
 * Shows each CSNoFiltersResultItem in a List<IConcept> as a row whose detail text is the item's
 * title. isForViewType claims such items. onCreateViewHolder inflates the row and binds its views
 * with ButterKnife, and onBindViewHolder writes the title.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.item.CSNoFiltersResultItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Adapter delegate to represent a {@link CSNoFiltersResultItem}
 */
public class CSNoResultsFiltersAdapterDelegate extends
        AdapterDelegate<List<IConcept>> {

    private Context context;

    @Override
    protected boolean isForViewType(final List<IConcept> items, int position) {
        // Only positions holding a CSNoFiltersResultItem match.
        return items.get(position) instanceof CSNoFiltersResultItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View itemView = inflater.inflate(R.layout.concept_no_result_filter_item, parent, false);
        return new NoResultsViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final List<IConcept> items,
                                    final int position,
                                    final RecyclerView.ViewHolder holder,
                                    final List<Object> payloads) {
        // The cast relies on isForViewType having matched this position. Only the text is set; the
        // image view keeps whatever the layout gives it.
        final CSNoFiltersResultItem noFiltersResultItem = (CSNoFiltersResultItem) items.get(position);
        ((NoResultsViewHolder) holder).searchTermTextView.setText(noFiltersResultItem.getTitle());
    }

    /**
     * Holds the needed views to represent the no results item in the adapter
     */
    class NoResultsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.concept_no_result_filter_details_text)
        TrivagoTextView searchTermTextView;

        @BindView(R.id.concept_no_result_filter_view)
        ImageView mConceptNoResultFilterView;

        NoResultsViewHolder(final View itemView) {
            super(itemView);
            // Fills both @BindView fields through the generated binding classes, and throws if
            // either id is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
