/*
 * Builds the destination search list by flattening search results, history or top destinations
 * into one item list that delegates render by item type. Each setter stores its input and calls
 * refreshItems. refreshItems rebuilds items from scratch, reports the selected item's suggestion
 * to the view for highlighting, and tells the RecyclerView the whole data set changed. Search
 * results, when non-null, even if empty, take precedence over everything else, and non-empty
 * history takes precedence over top destinations. The view object is both the click listener for
 * several delegates and the receiver of the highlighted suggestion.
 */
package com.jalrenia.conceptsearch.destination.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.jalrenia.conceptsearch.destination.ConceptSearchDestinationView;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSClearHistoryAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSCurrentLocationAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSHistoryAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSHistoryTitleAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSNoSuggestionResultAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSSearchSuggestionAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSSpellingSuggestionAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSTopDestinationsTitleAdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSBaseItem;
import com.jalrenia.conceptsearch.destination.item.CSClearHistoryItem;
import com.jalrenia.conceptsearch.destination.item.CSCurrentLocationItem;
import com.jalrenia.conceptsearch.destination.item.CSHistoryTitleItem;
import com.jalrenia.conceptsearch.destination.item.CSNoSuggestionResultsItem;
import com.jalrenia.conceptsearch.destination.item.CSSearchItem;
import com.jalrenia.conceptsearch.destination.item.CSTopDestinationsTitleItem;
import com.jalrenia.conceptsearch.model.ConceptResult;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.ISuggestion;

import java.util.ArrayList;
import java.util.List;

public class ConceptSearchDestinationAdapter extends RecyclerView.Adapter {

    private final ConceptSearchDestinationView view;
    private AdapterDelegatesManager<List<IConcept>> delegatesManager;

    /**
     * Source lists are stored as passed, not copied; for searchResults, null means no search is
     * active, which buildItems treats differently from an empty list.
     */
    private List<IConcept> topDestinations;
    private List<IConcept> historyItems;
    private List<IConcept> searchResults;

    /**
     * The flat list actually shown, replaced on every refresh; every position lookup by the
     * delegates reads from it.
     */
    private List<IConcept> items;
    /**
     * Starts empty so a no-results item built before any search still gets a non-null query.
     */
    private String query = "";

    /**
     * Each item placed in items must be accepted by one of the delegates registered here, because
     * the manager asks each delegate's isForViewType which one handles a position.
     */
    public ConceptSearchDestinationAdapter(ConceptSearchDestinationView view, List<IConcept> historyItems, List<IConcept> searchResults, List<IConcept> topDestinations) {
        this.view = view;
        this.historyItems = historyItems;
        this.searchResults = searchResults;
        this.topDestinations = topDestinations;
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(new CSCurrentLocationAdapterDelegate(this.view));
        delegatesManager.addDelegate(new CSHistoryTitleAdapterDelegate());
        delegatesManager.addDelegate(new CSHistoryAdapterDelegate(this.view));
        delegatesManager.addDelegate(new CSClearHistoryAdapterDelegate(this.view));
        delegatesManager.addDelegate(new CSNoSuggestionResultAdapterDelegate());
        delegatesManager.addDelegate(new CSSpellingSuggestionAdapterDelegate());
        delegatesManager.addDelegate(new CSSearchSuggestionAdapterDelegate(this.view));
        delegatesManager.addDelegate(new CSTopDestinationsTitleAdapterDelegate());

        // The first build already calls view.setHighlightedSuggestion, so the view must accept
        // that call during construction.
        refreshItems();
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
     * A new list replaces the old one rather than being cleared in place; notifyDataSetChanged
     * then makes every visible row rebind against it.
     */
    private void refreshItems() {
        items = new ArrayList<>();
        buildItems();
        notifyDataSetChanged();
    }

    private void buildItems() {
        if (searchResults != null) {
            // Non-null but empty means a search ran and found nothing, which is shown as a single
            // row carrying the query.
            if (searchResults.isEmpty()) {
                items.add(new CSNoSuggestionResultsItem(query));
            } else {
                // A leading spelling suggestion is replaced by its correction item
                ISuggestion first = ((CSSearchItem) searchResults.get(0)).getSuggestion();
                // The first result must be a CSSearchItem for the cast above. Example: results [S,
                // A, B], where S is a spelling suggestion, become [correction(S), A, B]; with no
                // spelling entry, all three are copied unchanged.
                if (first.getSuggestionType() == SuggestionType.SPELLING) {
                    items.add(ConceptSearchUtils.toSpellingSuggestionItem(first));
                    items.addAll(searchResults.subList(1, searchResults.size()));
                } else {
                    items.addAll(searchResults);
                }
            }
        } else {
            // With no active search, the current-location row always comes first. Example: history
            // [h1, h2] gives [current location, history title, h1, h2, clear history], which is
            // five rows.
            items.add(new CSCurrentLocationItem());
            if (historyItems != null && !historyItems.isEmpty()) {
                items.add(new CSHistoryTitleItem());
                items.addAll(historyItems);
                items.add(new CSClearHistoryItem());
            } else if (topDestinations != null) {
                items.add(new CSTopDestinationsTitleItem());
                items.addAll(topDestinations);
            }
        }
        // Highlight the suggestion of the selected item, if there is one
        Optional optional = Stream.of(items).select(CSBaseItem.class)
          .filter(item -> ((CSBaseItem) item).isSelected())
          .findFirst();
        // Only the first selected CSBaseItem counts, since select skips other item types; with no
        // selection, null clears the highlight.
        if (optional.isPresent()) {
            view.setHighlightedSuggestion(((CSBaseItem) optional.get()).getSuggestion());
        } else {
            view.setHighlightedSuggestion(null);
        }
    }

    public void setHistoryItems(List<IConcept> historyItems) {
        this.historyItems = historyItems;
        refreshItems();
    }

    /**
     * Setting searchResults to null, not to an empty list, is what returns the list to current
     * location, history or top destinations.
     */
    public void clearSearch() {
        searchResults = null;
        query = "";
        refreshItems();
    }

    /**
     * An empty concept list from result shows the no-results row with result's query; result
     * itself must be non-null.
     */
    public void setSearchResult(ConceptResult result) {
        query = result.getQuery();
        searchResults = result.getConcepts();
        refreshItems();
    }

    public void setTopDestinations(ArrayList<IConcept> topDestinations) {
        this.topDestinations = topDestinations;
        // Rebuilds only while top destinations could be visible, meaning neither search results
        // nor history have entries; otherwise the new list waits for the next refresh.
        if ((searchResults == null || searchResults.isEmpty()) && (historyItems == null || historyItems.isEmpty())) {
            refreshItems();
        }
    }

    /**
     * Replaces all four inputs with a single rebuild and notify instead of one per setter.
     */
    public void setAll(List<IConcept> historyItems, List<IConcept> searchResults, List<IConcept> topDestinations, String query) {
        this.historyItems = historyItems;
        this.searchResults = searchResults;
        this.topDestinations = topDestinations;
        this.query = query;
        refreshItems();
    }
}
