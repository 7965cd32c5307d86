/*
 * Builds the filter list shown for a concept search from the view model. With an empty query it
 * shows a title row plus the suggestion items; otherwise it shows a different title row plus the
 * filter items, or a single no-results row. Four delegates type and bind those rows. rebuildItems
 * also clears every concept's selected flag and highlights the first concept that is not enabled,
 * reporting it to the filter view. removeConcept and restoreConcept animate one row out and back
 * in; the reinsertion is deferred by 300 ms through a Handler and a pendingInsert runnable, which
 * any rebuild cancels.
 */
package com.jalrenia.conceptsearch.filter.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterView;
import com.jalrenia.conceptsearch.filter.IConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSFiltersAdapterDelegate;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSNoResultsFiltersAdapterDelegate;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSSuggestedFilterTitleAdapterDelegate;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSTopFiltersTitleAdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.filter.model.item.CSNoFiltersResultItem;
import com.jalrenia.conceptsearch.filter.model.item.CSSuggestedFilterItem;
import com.jalrenia.conceptsearch.filter.model.item.CSTopFilterTitleItem;
import com.jalrenia.conceptsearch.model.IConcept;

import java.util.ArrayList;
import java.util.List;

public class ConceptSearchFiltersAdapter extends RecyclerView.Adapter {

    private List<IConcept> items = new ArrayList<>();
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the adapter has to be
     * built on a thread that has one, and delayed work runs back on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the single delayed insert posted by restoreConcept, or null once it has run or been
     * cancelled.
     */
    private Runnable pendingInsert;
    private final IConceptSearchFilterViewModel viewModel;
    private CSTopFilterTitleItem topTitleItem;
    private ConceptSearchFilterView filterView;
    private CSSuggestedFilterItem suggestedTitleItem;
    private AdapterDelegatesManager<List<IConcept>> delegatesManager;

    public ConceptSearchFiltersAdapter(ConceptSearchFilterView view, IConceptSearchFilterViewModel viewModel) {
        this.viewModel = viewModel;

        filterView = view;
        topTitleItem = new CSTopFilterTitleItem();
        suggestedTitleItem = new CSSuggestedFilterItem();

        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(new CSTopFiltersTitleAdapterDelegate());
        delegatesManager.addDelegate(new CSFiltersAdapterDelegate(view));
        delegatesManager.addDelegate(new CSSuggestedFilterTitleAdapterDelegate());
        delegatesManager.addDelegate(new CSNoResultsFiltersAdapterDelegate());

        rebuildItems();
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
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The constructor calls rebuildItems without notifying; refresh adds a full redraw after
     * rebuilding.
     */
    public void refresh() {
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * Finds the row by equals; an absent concept is ignored, so a second call for the same concept
     * changes nothing.
     */
    public void removeConcept(IConcept concept) {
        int conceptToRemove = items.indexOf(concept);
        if (conceptToRemove >= 0) {
            items.remove(conceptToRemove);
            notifyItemRemoved(conceptToRemove);
        }
    }

    /**
     * Rebuilds from the view model to get the concept's current position, then removes that row
     * again so it can be animated back in. Example: if the rebuilt list is title, A, B, C and
     * concept is B, conceptToInsert is 2, B's row is taken out leaving three rows, and after 300
     * ms B goes back in at index 2.
     */
    public void restoreConcept(IConcept concept) {
        rebuildItems();

        int conceptToInsert = items.indexOf(concept);
        if (conceptToInsert >= 0) {
            // The entry just rebuilt carries the selected flag that rebuildItems and
            // highlightFirst assigned; the passed-in concept inherits that flag and is the
            // instance that gets reinserted.
            ConceptFilter conceptToUpdate = (ConceptFilter) items.remove(conceptToInsert);

            //we don't want to replace selected thing here
            ((ConceptFilter) concept).setSelected(conceptToUpdate.isSelected());

            final int position = conceptToInsert;
            // The index is captured now; a rebuild during the 300 ms delay drops the pending insert.
            pendingInsert = () -> {
                pendingInsert = null;
                insertConcept(concept, position);
            };
            handler.postDelayed(pendingInsert, 300);
        } else {
            // The concept is not in the rebuilt list, so there is no row to animate and the
            // rebuilt list is shown with a full refresh instead.
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts the concept with an item animation, then redraws every row 300 ms later. That second
     * post uses its own Handler, so rebuildItems does not cancel it.
     */
    final void insertConcept(IConcept concept, int conceptToInsert) {
        items.add(conceptToInsert, concept);
        notifyItemInserted(conceptToInsert);
        new Handler().postDelayed(() -> notifyDataSetChanged(), 300);
    }

    /**
     * Marks as selected and reports to the filter view only the first concept whose isEnabled is
     * false. If every concept is enabled, this method selects nothing and does not touch the
     * view's current highlight.
     */
    private void highlightFirst(List<IConcept> concepts) {
        for (IConcept concept : concepts) {
            ConceptFilter filter = (ConceptFilter) concept;
            if (!filter.isEnabled()) {
                filter.setSelected(true);
                filterView.setHighlightedFilter(filter);
                break;
            }
        }
    }

    /**
     * Cancelling pendingInsert first keeps a delayed insert from landing at an index computed for
     * the previous list. Selected flags are cleared before highlightFirst runs, so afterwards at
     * most one listed concept is selected.
     */
    private void rebuildItems() {
        if (pendingInsert != null) {
            handler.removeCallbacks(pendingInsert);
            pendingInsert = null;
        }
        items.clear();
        // getSearchQuery is dereferenced directly and getSuggestionItems is not null-checked,
        // unlike getFilterItems below.
        if (viewModel.getSearchQuery().isEmpty()) {
            List<IConcept> concepts = viewModel.getSuggestionItems();
            if (!concepts.isEmpty()) {
                for (IConcept concept : concepts) {
                    ((ConceptFilter) concept).setSelected(false);
                }

                highlightFirst(concepts);

                items.add(topTitleItem);
                items.addAll(concepts);
            }
        } else {
            List<IConcept> concepts = viewModel.getFilterItems();
            if (concepts != null && !concepts.isEmpty()) {
                for (IConcept concept : concepts) {
                    ((ConceptFilter) concept).setSelected(false);
                }

                highlightFirst(concepts);

                items.add(suggestedTitleItem);
                items.addAll(concepts);

            } else {
                // The no-results row carries the query text, and the highlight is cleared so the
                // view keeps no filter highlighted while none are listed.
                items.add(new CSNoFiltersResultItem(viewModel.getSearchQuery()));
                filterView.setHighlightedFilter(null);
            }

        }
    }
}
