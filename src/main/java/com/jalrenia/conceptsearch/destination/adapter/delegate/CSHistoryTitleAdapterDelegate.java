/*
 * Supplies the header row for the history section. Positions holding a CSHistoryTitleItem get the
 * inflated title layout, and binding changes nothing, so the row always shows the layout exactly
 * as inflated.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSHistoryTitleItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSHistoryTitleAdapterDelegate extends AdapterDelegate<List<IConcept>>
{
    @Override
    protected boolean isForViewType(List<IConcept> suggestedDestinationList, int position)
    {
        // Claims only CSHistoryTitleItem positions, so every other element must be matched
        // elsewhere.
        return suggestedDestinationList.get(position) instanceof CSHistoryTitleItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row its layout parameters while
        // leaving it to RecyclerView to attach.
        View toReturn = layoutInflater.inflate(R.layout.concept_history_title_item, parent, false);

        return new HistoryTitleViewHolder(toReturn);
    }

    @Override
    protected void onBindViewHolder(List<IConcept> suggestedDestinationList, int position, RecyclerView.ViewHolder holder, List<Object> payloads)
    {
        //Nothing to do
    }

    /**
     * A plain holder with no bound views; it is needed only because RecyclerView.ViewHolder must
     * be subclassed to wrap the row.
     */
    protected class HistoryTitleViewHolder extends RecyclerView.ViewHolder
    {
        HistoryTitleViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
