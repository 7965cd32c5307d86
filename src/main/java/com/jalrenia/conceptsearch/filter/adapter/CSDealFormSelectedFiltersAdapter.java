/*
 * Shows the selected concepts in a RecyclerView and hands row creation and binding to two
 * delegates: one for concept filter rows and one for a clear-all row. The constructor and
 * setConcepts both go through refreshItems. refreshItems swaps in a fresh items list, refills it
 * from selectedConcepts via buildItems, and then redraws the whole list. A single shared clear-all
 * item is appended after the concepts once there are three or more, so two concepts give two rows
 * and three concepts give four.
 */
package com.jalrenia.conceptsearch.filter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSClearEnabledConceptsAdapterDelegate;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSDealFormEnabledFiltersAdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.item.CSClearAllEnabledFiltersItem;
import com.jalrenia.conceptsearch.model.IConcept;

import java.util.ArrayList;
import java.util.List;

public class CSDealFormSelectedFiltersAdapter extends RecyclerView.Adapter {

    private List<IConcept> selectedConcepts;
    private List<IConcept> items;
    private AdapterDelegatesManager<List<IConcept>> delegatesManager;
    private CSClearAllEnabledFiltersItem clearAllItem;

    public CSDealFormSelectedFiltersAdapter(List<IConcept> selectedConcepts) {

        this.selectedConcepts = selectedConcepts;
        items = new ArrayList<>();
        delegatesManager = new AdapterDelegatesManager<>();
        clearAllItem = new CSClearAllEnabledFiltersItem();

        delegatesManager.addDelegate(new CSDealFormEnabledFiltersAdapterDelegate());
        delegatesManager.addDelegate(new CSClearEnabledConceptsAdapterDelegate());

        refreshItems();
    }

    /**
     * Only appends, so it relies on refreshItems having just replaced items with an empty list; a
     * null selectedConcepts leaves the list empty and getItemCount returns 0.
     */
    private void buildItems() {

        if (selectedConcepts != null) {
            items.addAll(selectedConcepts);


            if (selectedConcepts.size() >= 3) {
                items.add(clearAllItem);
            }
        }
    }

    public void refreshItems() {
        // A new list instead of clear() drops the old contents at once, and the full
        // notifyDataSetChanged afterwards makes RecyclerView query every position again.
        items = new ArrayList<>();

        buildItems();

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setConcepts(List<IConcept> concepts) {
        this.selectedConcepts = concepts;
        refreshItems();
    }
}
