/*
 * Renders the row shown when a concept search returns no suggestions. It claims positions holding
 * a CSNoSuggestionResultsItem, inflates the no-result layout, and on each bind writes that item's
 * title into the holder's single text view.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSNoSuggestionResultsItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSNoSuggestionResultAdapterDelegate extends AdapterDelegate<List<IConcept>>
{
    @Override
    protected boolean isForViewType(List<IConcept> suggestedDestinationList, int position)
    {
        // The cast in onBindViewHolder is valid only because positions are routed here by this
        // check.
        return suggestedDestinationList.get(position) instanceof CSNoSuggestionResultsItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.concept_no_result_item, parent, false);


        return new NoResultsViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<IConcept> suggestedDestinationList, int position, RecyclerView.ViewHolder holder, List<Object> payloads)
    {
        final CSNoSuggestionResultsItem noSuggestionResult = (CSNoSuggestionResultsItem) suggestedDestinationList.get(position);
        NoResultsViewHolder noResultsViewHolder = (NoResultsViewHolder) holder;

        // The title is set on every bind because a recycled holder may still show text from an
        // earlier item.
        noResultsViewHolder.searchTermTextView.setText(noSuggestionResult.getTitle());
    }

    /**
     * Butter Knife fills searchTermTextView while the holder is being constructed, so the field
     * must not be private.
     */
    class NoResultsViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.concept_no_result_destination_details_text) TrivagoTextView searchTermTextView;

        NoResultsViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
