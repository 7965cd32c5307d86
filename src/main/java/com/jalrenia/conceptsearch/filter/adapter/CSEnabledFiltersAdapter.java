/*
 * Lists enabled concept filters in a RecyclerView, with a trailing clear-all row once three or
 * more concepts are present, and passes row and clear-all clicks to a caller-supplied interaction.
 * Both delegates share that interaction. The constructor fills items through populateItems, which
 * appends the concepts and sends a full refresh. Later updates go through setConcepts and
 * replaceItems, which rebuild items in place. Apart from removing a trailing row when the list
 * shrinks, replaceItems sends no change notification of its own.
 */
package com.jalrenia.conceptsearch.filter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSClearEnabledConceptsAdapterDelegate;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSEnabledFiltersAdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.item.CSClearAllEnabledFiltersItem;
import com.jalrenia.conceptsearch.model.IConcept;

import java.util.ArrayList;
import java.util.List;

public class CSEnabledFiltersAdapter extends RecyclerView.Adapter {

    private List<IConcept> items = new ArrayList<>();
    private List<IConcept> concepts;
    private AdapterDelegatesManager<List<IConcept>> delegatesManager;
    private CSClearAllEnabledFiltersItem clearAllItem;

    public CSEnabledFiltersAdapter(final OnConceptSearchEnabledFiltersInteraction interaction, List<IConcept> concepts) {

        this.concepts = concepts;

        delegatesManager = new AdapterDelegatesManager<>();
        clearAllItem = new CSClearAllEnabledFiltersItem();

        delegatesManager.addDelegate(new CSEnabledFiltersAdapterDelegate(interaction));
        delegatesManager.addDelegate(new CSClearEnabledConceptsAdapterDelegate(interaction));

        populateItems();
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

    private void populateItems() {
        if (concepts != null) {
            items.addAll(concepts);
            if (concepts.size() >= 3) {
                items.add(clearAllItem);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the same items instance, so indexOfConcept reflects the replaced contents. Example:
     * going from 4 items (3 concepts plus clear-all) to 2 concepts gives oldSize 4 and newSize 2,
     * so the last row is removed and notifyItemRemoved(3) fires before the list is refilled with
     * the 2 concepts and no clear-all row.
     */
    private void replaceItems() {
        if (concepts != null) {

            int oldSize = items.size();
            int newSize = concepts.size();

            //if last item was pushed out we need to make sure we remove its ClearAllItem entry too
            if (newSize < 3 && oldSize > 3) {
                items.remove(oldSize - 1);
                oldSize--;
                notifyItemRemoved(oldSize);
            }

            items.clear();
            items.addAll(concepts);

            // Uses the same threshold as populateItems, so the clear-all row appears only when
            // there are three or more concepts.
            if (newSize >= 3) {
                items.add(clearAllItem);
            }
        }
    }

    public void setConcepts(List<IConcept> concepts) {
        this.concepts = concepts;
        replaceItems();
    }

    /**
     * Returns -1 when absent; List.indexOf compares with equals, and the clear-all item is part of
     * the searched list.
     */
    public int indexOfConcept(IConcept concept) {
        return items.indexOf(concept);
    }

    /**
     * Combines both delegate callback types so one object can listen for concept-row clicks and
     * for the clear-all click.
     */
    public interface OnConceptSearchEnabledFiltersInteraction extends CSClearEnabledConceptsAdapterDelegate.OnClearEnabledConceptsInteraction, CSEnabledFiltersAdapterDelegate.OnEnabledFiltersInteraction {

    }
}
